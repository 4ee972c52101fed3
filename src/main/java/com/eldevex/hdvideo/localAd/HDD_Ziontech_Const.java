/*
 * Holds mutable static ad settings: CHECK_AD picks the ad network, and the other fields hold unit
 * ids and links that are read when used.
 */
package com.eldevex.hdvideo.localAd;

public class HDD_Ziontech_Const {


    public static String  CHECK_AD = "admob";
    public static  String ADMOB_APP_ID = "";
    public static String ADMOB_BANNER_AD = "";
    public static  String ADMOB_INTER_AD = "";
    public static String ADMOB_NATIVE_AD = "";

    public static  String banner1="";
    public static String inter1="";
    public static String native1="";

    public static String banner2="";
    public static String inter2="";
    public static String inter3="";
    public static String inter4="";
    public static String native2="";


    public static  String AppLinkMode = "game";
    /**
     * "none", in any case, hides the link button and makes callUrl skip opening a link.
     */
    public static  String AppLink = "none";

    public static String PRIVACY_POLICY = "http://cdn.example/privacy/policy.htm";

}
