package app.api;

/**
 * All three fields start as empty strings, not null.
 */
public class ApiResult {
    @v6.c_2("cod_retorno")
    public String code = "";

    @v6.c_2("msg_retorno")
    public String message = "";

    @v6.c_2("msg_solucao")
    public String solution = "";
}
