// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package app.touch;

/** A key's type URL, value and material type. */
public class KeyRecord {
    String typeUrl;
    ByteData value;
    int materialType;

    public static KeyDataBuilder newBuilder() {
        return new KeyDataBuilder(new KeyRecord());
    }

    public static void setTypeUrl(KeyRecord record, String typeUrl) {
        record.typeUrl = typeUrl;
    }

    public static void setValue(KeyRecord record, ByteData value) {
        record.value = value;
    }

    public static void setMaterialType(KeyRecord record, int materialType) {
        record.materialType = materialType;
    }
}
