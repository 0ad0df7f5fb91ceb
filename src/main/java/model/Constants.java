/*
 * Shared constants: the supported file extensions, the name of an asset trigger file, a fixed
 * reference date, a set of word prefix and suffix fragments, and a separator string. The empty
 * text is also provided as EMPTY. Callers compare against or build from these values.
 */
package model;

import java.time.LocalDate;

public abstract class Constants {
    /**
     * Extensions are lowercase and have no leading dot.
     */
    public final static String[] SUPPORTED_FORMATS = {"ods", "csv", "xml"};

    public static final StringBuilder ASSETS_TRIGGER_FILE = new StringBuilder("assetsTrigger.ods");

    /**
     * Parsed once when the class loads, from an ISO local-date string.
     */
    public static final LocalDate REFERENCE_DATE = LocalDate.parse("2010-07-18");

    public final static StringBuilder EMPTY = new StringBuilder("");

    public final static StringBuilder PREFIX_DE = new StringBuilder("de");
    public final static StringBuilder PREFIX_BE = new StringBuilder("be");
    public final static StringBuilder PREFIX_GE = new StringBuilder("ge");
    public final static StringBuilder PREFIX_ZE = new StringBuilder("ze");
    public final static StringBuilder PREFIX_HER = new StringBuilder("her");
    public final static StringBuilder PREFIX_VER = new StringBuilder("ver");
    public final static StringBuilder PREFIX_EEN = new StringBuilder("een");
    public final static StringBuilder PREFIX_ONT = new StringBuilder("ont");
    public final static StringBuilder PREFIX_NL = new StringBuilder("nl");

    public final static StringBuilder SUFFIX_IKEN = new StringBuilder("iken");
    public final static StringBuilder SUFFIX_IGEN = new StringBuilder("igen");
    public final static StringBuilder SUFFIX_ISCH = new StringBuilder("isch");

    public final static StringBuilder SEPARATOR = new StringBuilder(" - ");


}
