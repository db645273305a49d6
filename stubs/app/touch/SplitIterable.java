// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package app.touch;

import java.util.Iterator;

import ads.wrapper.AdHandler;

/** The pieces the splitter cuts the text into. */
public class SplitIterable implements Iterable<String> {
    private final AdHandler splitter;
    private final CharSequence text;

    public SplitIterable(AdHandler splitter, CharSequence text) {
        this.splitter = splitter;
        this.text = text;
    }

    @Override
    public Iterator<String> iterator() {
        return splitter.iterateTokens(text);
    }
}
