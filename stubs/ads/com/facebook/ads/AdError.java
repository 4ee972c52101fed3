// Stand-in for the Facebook Audience Network SDK (not served here): it never fills, so no ad is loaded and no listener is called.
package com.facebook.ads;

/**
 * This has no members, while the SDK's AdError carries an error code and message.
 */
public class AdError {
}
