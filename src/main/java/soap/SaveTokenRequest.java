package soap;

import base.BaseRequest;
import json.JsonKeyName;

/**
 * Every field starts as an empty string rather than null.
 */
public class SaveTokenRequest extends BaseRequest {

    @JsonKeyName("cod_lead")
    public String leadCode = "";

    @JsonKeyName("telefone")
    public String phone = "";

    @JsonKeyName("token")
    public String token = "";
}
