/*
 * Holds one entry of five fields (code, name, value, message and an int Enabled flag), with plain
 * accessors and a toString that lists every field.
 */
package com.belrato.bean.activity;

import java.io.Serializable;

public class OpenCountListBean implements Serializable {

    private String Code;
    private int Enabled;
    private String Message;
    private String Name;
    private String Value;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public int getEnabled() {
        return Enabled;
    }

    /**
     * Enabled is an int, not a boolean; nothing here limits it to particular values.
     */
    public void setEnabled(int Enabled) {
        this.Enabled = Enabled;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and Enabled is printed bare; a null string still
        // gets the quotes, so a null Code prints as Code='null'.
        return "OpenCountListBean{" +
                "Code='" + Code + '\'' +
                ", Enabled=" + Enabled +
                ", Message='" + Message + '\'' +
                ", Name='" + Name + '\'' +
                ", Value='" + Value + '\'' +
                '}';
    }
}
