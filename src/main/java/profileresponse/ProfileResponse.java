package profileresponse;

import app.api.ApiResult;

/**
 * Answer to the profile removal; carries only what ApiResult declares.
 */
public class ProfileResponse extends ApiResult {
}
