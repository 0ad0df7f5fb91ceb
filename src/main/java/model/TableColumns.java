/*
 * Column-name arrays for two tables, built fresh on each call so a caller can change the returned
 * array without affecting other callers. wordColumns lists names in the same order as the 34
 * parameters of the longest Word constructor. bladwijzerColumns matches the table that
 * SyllableDatabaseHelper.onUpgrade creates and the twelve-argument Word constructor.
 */
package model;

public abstract class TableColumns {

    /**
     * Word table: id, word, break positions for syllables 2 to 13, thirteen per-syllable schwa
     * flags, then stress, sound flags, stress letters, alternative stress letters, source language
     * and syllable count.
     */
    public static String[] wordColumns(){
        // 34 names in all: two ids, twelve breaks, thirteen flags and seven trailing fields. Index
        // i lines up with the i-th argument of the long Word constructor.
        return new String[]{
                "_id"
                , "woord"
                , "lgstart2"
                , "lgstart3"
                , "lgstart4"
                , "lgstart5"
                , "lgstart6"
                , "lgstart7"
                , "lgstart8"
                , "lgstart9"
                , "lgstart10"
                , "lgstart11"
                , "lgstart12"
                , "lgstart13"
                , "sjwalg1"
                , "sjwalg2"
                , "sjwalg3"
                , "sjwalg4"
                , "sjwalg5"
                , "sjwalg6"
                , "sjwalg7"
                , "sjwalg8"
                , "sjwalg9"
                , "sjwalg10"
                , "sjwalg11"
                , "sjwalg12"
                , "sjwalg13"
                , "klemtoonlg"
                , "ngklank"
                , "nkklank"
                , "kltoon"
                , "altkltoon"
                , "brontaal"
                , "aantallg"
        };
    }

    /**
     * Twelve names, matching the create table statement column for column.
     */
    public static String[] bladwijzerColumns() {
        return new String[] {
                "_id"
                , "woord"
                , "startlg"
                , "klinkeruitspr"
                , "bklemtoonlg"
                , "bngklank"
                , "bnkklank"
                , "kltoon"
                , "altkltoon"
                , "brontaal"
                , "ster"
                , "opmerking"
        };
    }

}
