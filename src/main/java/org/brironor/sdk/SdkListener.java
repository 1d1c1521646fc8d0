/*
 * Callback from the Java side to the game: sendEvent carries a function name and an argument
 * string, and the constants below are event names for billing, setup, delivery, user data and
 * unread help messages.
 */
package org.brironor.sdk;

public interface SdkListener {

    /**
     * Interface fields are implicitly public static final, so these names are shared constants.
     */
    public String QUERY_SUCCESS = "onQuerySuccess";

    public String PURCHASE_SUCCESS = "onPurchaseSuccess";

    public String SETUP_SUCCESS = "onSetupSuccess";

    public String SETUP_FAIL = "onSetupFail";

    public String BILLING_SERVICE_DISCONNECTED = "onBillingServiceDisconnected";

    public String CONSUME_SUCCESS = "onConsumeSuccess";

    public String PAY_FAIL = "onPayFail";

    public String PAY_ERROR = "onPayError";

    public String HAVE_DELIVERY_ORDER = "onHaveDeliveryOrder";

    public String GET_AWS_USER_DATA="onGetAwsUserData";

    public String AIHELP_UNREAD_MSGS = "aihelp_unread_msgs";

    /**
     * java 回调游戏接口
     * @param function 游戏接口
     * @param args 参数
     */
    void sendEvent(final String function, final String args);

    String getChannelName();

}
