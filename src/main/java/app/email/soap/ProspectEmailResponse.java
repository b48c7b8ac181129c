/*
 * Gives the email reply its own type while adding nothing to what ApiResult defines.
 */
package app.email.soap;

import app.api.ApiResult;

public class ProspectEmailResponse extends ApiResult {
}
