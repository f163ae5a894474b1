/*
 * Has one static entry point that throws for every argument, null included, so a caller always
 * gets an exception and never a string.
 */
package codec;

/**
 * The app list's URL parts are kept as hidden strings. They stay hidden here: nothing decodes
 * them, so every call fails and callers take their failure path.
 */
public final class StringDecoder {

    public static String decode(String hidden) {
        throw new UnsupportedOperationException("The hidden strings stay hidden: no decoder is provided");
    }
}
