package app.api;

import v6.a_2;

public class Origin {
    @a_2
    @v6.c_2("origem")
    public String origin = "P";
}
