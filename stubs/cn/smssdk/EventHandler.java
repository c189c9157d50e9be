/*
 * Stand-in for Mob SMSSDK cn.smssdk.EventHandler: registered through SMSSDK.registerEventHandler,
 * told the outcome of each SMSSDK request.
 */
package cn.smssdk;

public abstract class EventHandler {

    /**
     * @param event  SMSSDK.EVENT_GET_VERIFICATION_CODE or SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE
     * @param result SMSSDK.RESULT_COMPLETE, or another value on failure
     * @param data   on a completed submit a HashMap with "country" and "phone"; on failure a
     *               Throwable whose message is a JSON object with a "description"
     */
    public abstract void afterEvent(int event, int result, Object data);
}
