// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package app.touch;

/** Builds a key record; once built, the record is copied before the next change. */
public class KeyDataBuilder {
    public Object instance;
    public boolean built;

    KeyDataBuilder(KeyRecord instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
        KeyRecord old = (KeyRecord) instance;
        KeyRecord copy = new KeyRecord();
        copy.typeUrl = old.typeUrl;
        copy.value = old.value;
        copy.materialType = old.materialType;
        instance = copy;
    }

    public Object build() {
        built = true;
        return instance;
    }
}
