/*
 * Request body with one origin field, which defaults to "P".
 */
package app.api;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Origin {
    @Expose
    @SerializedName("origem")
    public String origin = "P";
}
