package app.net.soap;

public class AuthToken {
    @v6.c_2("access_token")
    public String accessToken;

    @v6.c_2("token_type")
    public String tokenType;

    /**
     * As a primitive, expiresIn reads 0 whenever it is never set.
     */
    @v6.c_2("expires_in")
    public int expiresIn;

    @v6.c_2("codLead")
    public String codLead;
}
