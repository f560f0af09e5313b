package com.jalrivo.brik;

/**
 * Specifies common utility which includes parameters of Google Cloud Messaging 
 * @category Brik
 *
 */
public final class CommonUtilities {

    /**
     * Tag for logger
     */
    static final String TAG = "GCMDemo";

    /**
     * Intent's string message 
     */
    static final String EXTRA_MESSAGE = "message";

    /**
     * Sender ID
     */
    static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Sever URL
     */
    static final String SERVER_URL = "http://push.example/reg.php?send_id=";

    /**
     * Application name
     */
    static final String APP_NAME="b_brik";

}
