/*
 * Adds nothing to ApiResult, so a new-city reply exposes only the inherited result fields.
 */
package br.com.evdelin.prospect.rest.response.identification;

import app.api.ApiResult;

public class NewCityResponse extends ApiResult {

}
