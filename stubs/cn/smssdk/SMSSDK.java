/*
 * Stand-in for Mob SMSSDK (cn.smssdk.SMSSDK). Plain: no SMS is sent and no code is ever checked
 * here. getVerificationCode reports at once to the registered handlers that a code was sent.
 * submitVerificationCode only records the submission (country, phone, code) and reports nothing:
 * the outcome is decided by a test's own call
 *
 *     SMSSDK.decideSubmittedCode(boolean accepted)
 *
 * which reports the latest pending submission to the handlers: accepted -> afterEvent(
 * EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, HashMap{"country", "phone"}); rejected ->
 * afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, Throwable whose message is JSON with a
 * "description"). It returns false when no submission was pending. Handlers are called on the
 * calling thread.
 */
package cn.smssdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SMSSDK {

    public static final int RESULT_COMPLETE = 1;
    private static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 1;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 2;

    private static final List<EventHandler> handlers = new ArrayList<>();
    private static String[] pendingSubmission;

    private SMSSDK() {
    }

    public static synchronized void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) handlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /**
     * country and phone are ignored and every request reports success, where Mob SMSSDK can report
     * a failure, for example for an invalid number.
     */
    public static void getVerificationCode(String country, String phone) {
        report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    /**
     * A second submission before decideSubmittedCode replaces the first, so only the latest one is
     * ever reported.
     */
    public static synchronized void submitVerificationCode(String country, String phone, String code) {
        pendingSubmission = new String[]{country, phone, code};
    }

    /** Test hook: decides the latest pending submission (see the top of this file). */
    public static boolean decideSubmittedCode(boolean accepted) {
        String[] submission;
        synchronized (SMSSDK.class) {
            submission = pendingSubmission;
            pendingSubmission = null;
        }
        if (submission == null) return false;
        if (accepted) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("country", submission[0]);
            data.put("phone", submission[1]);
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            String json;
            try {
                // The description is always this fixed text, whatever code was submitted; with Mob
                // SMSSDK the server supplies the reason.
                json = new JSONObject().put("description", "验证码错误").toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable(json));
        }
        return true;
    }

    private static void report(int event, int result, Object data) {
        List<EventHandler> copy;
        synchronized (SMSSDK.class) {
            copy = new ArrayList<>(handlers);
        }
        for (EventHandler handler : copy) handler.afterEvent(event, result, data);
    }
}
