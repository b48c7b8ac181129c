package cityrequest;

import app.api.Origin;

/**
 * Carries only the origin: the server answers with every city served.
 */
public class IdentificationRequest extends Origin {
}
