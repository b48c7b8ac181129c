package app.status;

import app.api.Origin;

/**
 * The fields are public and start as empty strings. Any holder of the object can overwrite them,
 * including with null.
 */
public class LeadInfo extends Origin {

    @v6.c_2("cod_lead")
    public String codLead = "";

    @v6.c_2("documentos")
    public String documents = "";

    @v6.c_2("formulario")
    public String form = "";

    @v6.c_2("marketing")
    public String marketing = "";

    @v6.c_2("obra")
    public String work = "";

    @v6.c_2("visita")
    public String visit = "";

    @v6.c_2("telefone")
    public String phone = "";
}
