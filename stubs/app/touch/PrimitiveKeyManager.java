// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package app.touch;

import java.security.GeneralSecurityException;
import java.util.Set;

/** Makes keys of one type and the primitives that use them. */
public interface PrimitiveKeyManager {
    Set<Class<?>> supportedPrimitives();

    void validateKey(ProtoMessage key) throws GeneralSecurityException;

    Object primitiveFor(ProtoMessage key, Class<?> primitiveClass) throws GeneralSecurityException;

    KeyFactory keyFactory();

    String keyTypeUrl();

    int materialType();

    /** Parses serialized keys of the manager's key class. */
    abstract class KeyFactory {
        public Object keyClass;

        public abstract ProtoMessage parse(ByteData data) throws ProtoParseException;
    }
}
