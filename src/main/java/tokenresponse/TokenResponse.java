package tokenresponse;

import app.api.ApiResult;

/**
 * Answer to the push-token registration; carries only what ApiResult declares.
 */
public class TokenResponse extends ApiResult {
}
