/*
 * Gives the SMS authorization reply its own type while adding nothing to ApiResult.
 */
package app.net.soap;

import app.api.ApiResult;

public class SmsAuthResponse extends ApiResult {
}
