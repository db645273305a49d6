// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package app.touch;

import java.util.Iterator;
import java.util.NoSuchElementException;

import ads.wrapper.AdHandler;

/** Gives the pieces between separators, each trimmed by the splitter's trimmer (kept in first). */
public class SplitIterator implements Iterator<String> {
    private final CharTest separator;
    private final CharTest trimmer;
    private final CharSequence text;
    // Where the next piece starts; past the end once the last piece was given.
    private int start;

    public SplitIterator(SplitStrategy strategy, AdHandler splitter, CharSequence text) {
        this.separator = strategy.separator;
        this.trimmer = (CharTest) splitter.first;
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        return start <= text.length();
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int end = start;
        while (end < text.length() && !separator.matches(text.charAt(end))) {
            end++;
        }
        int from = start;
        int to = end;
        while (from < to && trimmer.matches(text.charAt(from))) {
            from++;
        }
        while (to > from && trimmer.matches(text.charAt(to - 1))) {
            to--;
        }
        start = end + 1;
        return text.subSequence(from, to).toString();
    }
}
