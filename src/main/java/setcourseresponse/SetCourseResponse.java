package setcourseresponse;

import app.api.ApiResult;

/**
 * Carries only what ApiResult declares.
 */
public class SetCourseResponse extends ApiResult {
}
