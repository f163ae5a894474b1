/*
 * Stand-in for the second ad SDK (ads), which is not rebuilt here: an ad request carries nothing.
 */
package ads;

public class AdRequest {

    public final Object internalRequest = new Object();

    public static class AdRequestBuilder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
