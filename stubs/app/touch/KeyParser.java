// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package app.touch;

public class KeyParser {
    private final PrimitiveKeyManager.KeyFactory factory;

    public KeyParser(PrimitiveKeyManager.KeyFactory factory) {
        this.factory = factory;
    }

    public ProtoMessage parse(ByteData data) throws ProtoParseException {
        return factory.parse(data);
    }
}
