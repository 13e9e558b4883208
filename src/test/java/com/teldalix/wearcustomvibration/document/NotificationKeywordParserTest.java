package com.teldalix.wearcustomvibration.document;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class NotificationKeywordParserTest {
    @Test
    public void sanitizeMessageSplitsLinesAndDropsControlCharacters() {
        assertEquals("\"a b\" cd", NotificationKeywordParser.sanitizeMessage("  a\tb\n\nc\u0007d\n "));
    }

    @Test
    public void appendKeywordCutsAtMaxCountKeepingThreeCharacters() {
        assertEquals("aaaaaaaa bbbb", NotificationKeywordParser.appendKeyword(Arrays.asList("aaaaaaaa", "bbbbbbbb"), 12));
        assertEquals("aaaaaaaa bbb c", NotificationKeywordParser.appendKeyword(Arrays.asList("aaaaaaaa", "bbbbbbbb", "c"), 9));
    }

    @Test
    public void splitKeywordReadsQuotesDoubledQuotesAndAnUnclosedQuote() {
        assertEquals(Arrays.asList("a", "b c", "x\"y", "un closed"),
                NotificationKeywordParser.splitKeyword(" a  \"b c\" \"x\"\"y\" \"un closed"));
    }

    @Test
    public void appendedKeywordsSplitBackAsTheyWere() {
        List<String> keywords = Arrays.asList("a b", "say \"hi\" now", "x\"y", "c");
        String joined = NotificationKeywordParser.appendKeyword(keywords, 100);
        assertEquals("\"a b\" \"say \"\"hi\"\" now\" \"x\"\"y\" c", joined);
        assertEquals(keywords, NotificationKeywordParser.splitKeyword(joined));
    }
}
