/*
 * Gson fills baseJson as a map, so nested objects come back as maps and JSON numbers as doubles.
 */
package com.belrato.pay;

import java.util.Map;

/**
 * A pay answer wrapped as {baseJson: ANSWER}, read as a plain map.
 */
public class TestEnty {

    private Map<String, Object> baseJson;

    public Map<String, Object> getBaseJson() {
        return baseJson;
    }
}
