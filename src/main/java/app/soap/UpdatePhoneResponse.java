/*
 * Response of the phone update call; it adds nothing to the inherited code, message and solution
 * fields.
 */
package app.soap;

import app.api.ApiResult;

public class UpdatePhoneResponse extends ApiResult {
}
