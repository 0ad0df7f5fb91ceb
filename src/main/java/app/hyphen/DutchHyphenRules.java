/*
 * Splits a run of consonants inside a Dutch word between two syllables and reports where the next
 * syllable begins, together with a confidence value. computeHyphenation tries every split of the
 * cluster and asks isValidCoda and isValidOnset whether the part before the split may close a
 * syllable and the part after it may open one. Both look the part up in fixed cluster lists and
 * then pass it to a per-cluster exception method. Those methods rest on two helpers: matchesAnyAt
 * keeps a cluster only where a listed word starts at it or ends on its last letter, and
 * matchesWithLimits rejects a cluster where a listed word starts a set distance before it. Doubled
 * letters, ng, ch and s-clusters (classifySibilant) then override single verdicts, and when no
 * split or several remain, scoreCoda and scoreOnset weigh the candidates. Nothing is kept between
 * calls, since every list is a local array built anew on each call.
 */
package app.hyphen;

/**
 * The class has no fields and no instance methods and is declared abstract, so it is used only
 * through its static methods; computeHyphenation and isValidOnset are the public ones. Every word
 * and cluster list is lowercase, and StringBuilder.indexOf compares characters exactly, so a
 * capital letter in the word matches no entry.
 */
public abstract class DutchHyphenRules {



    /**
     * Coda blacklist used together with exceptionRst for rst. Each number is where rst starts
     * inside its word, so onderste with 4 rejects rst when onderste begins four letters before the
     * cluster, and heerste with 3 does the same one letter closer. Both checks must pass for rst
     * to stay a coda.
     */
    private static boolean exceptionVerst(final StringBuilder word, final int pos){
        String[] verstWords = new String[]{"onderste", "dorstig", "verstre", "verstui", "verstij",
                "verstroo", "verstok", "versteld", "verstop", "verston", "verstev", "verstuu",
                "verstov", "heerste"};
        // Index i here belongs to verstWords[i], so reordering one array without the other moves
        // every offset onto the wrong word.
        int[] verstArray = new int[]{4,2,2,2,2,2,2,2,2,2,2,2,2,3};
        return matchesWithLimits(word,verstWords,verstArray,pos,true);
    }

    /**
     * Coda whitelist for gt. The cluster start plus one is the t, so a listed word has to end
     * exactly there. In aanklaagt the coda starts at 7, the t is at 8 and klaagt spans 3 to 8, so
     * gt is kept. A t before index 5 passes without any lookup.
     */
    private static boolean exceptionGt(final StringBuilder word, final int pos) {
        String[] gtWords = new String[]{"klaagt","slaagt","schuldigt","stendigt","stijgt",
                "voudigt","vuldigt"};
        return matchesAnyAt(word,gtWords,pos+1,false);
    }

    /**
     * Whitelist for the coda rds. The s is at pos+2, so aards, lords or another entry must end on
     * it; once that s is at index 5 or later, rds stays together only at the end of one of these
     * words.
     */
    private static boolean exceptionAards(final StringBuilder word, final int pos){
        String[] aardsWords = new String[]{"aards","boords","ulards","egards","guards","lords",
                "waards", "iaards", "noords"};
        return matchesAnyAt(word,aardsWords,pos+2,false);

    }

    /**
     * Onset whitelist for spr: the triple must begin one of these words. In uitspraak the onset
     * starts at 3, six letters remain and spraak begins there, so spr is accepted. With fewer than
     * five letters left, the list is not consulted.
     */
    private static boolean exceptionSpr(final StringBuilder word, final int pos){
        String[] sprWords = new String[]{"spraak","sprake","sprang","sprank","spray","spread",
                "spreek",
                "spreeuw","sprei","spreke","spreng","sprenk","spreuk","spriet","spring","sprink",
                "sprint","sprits","sproei","sproet","sproke","sprokk","sprong","sprook","sproot",
                "sprot","sprouw","spruit","spruw","spronke","spreks","spreki"};
        return matchesAnyAt(word,sprWords,pos,true);
    }


    // Returns false when one of the words starts the given distance before pos
    private static boolean matchesWithLimits(final StringBuilder builder, final String[] words, final int[] wordsMaxSize, final int pos,
                                             boolean startsWith){
        // answer starts true and is only ever set to false, so one matching word is enough to
        // reject; the loop keeps scanning after a hit without changing that. builder.indexOf(word,
        // s) == s holds exactly when word begins at s, because indexOf returns the first match at
        // or after s. smallStart > -1 drops entries whose offset would reach before index 0.
        // wordsMaxSize[i] is read for every word, so the offset array needs one entry per word, in
        // the same order. Example: exceptionD on rondom at pos 3 with offset 3 tests index 0,
        // finds rondom there and returns false.
        boolean answer=true;

        if(startsWith){
            for (int i=0; i<words.length; i++) {
                String word = words[i];
                int smallStart = pos - wordsMaxSize[i];
                if (smallStart > -1 && builder.indexOf(word, smallStart) == smallStart){
                    answer=false;
                }
            }
        }else{
            for (int i=0; i<words.length; i++) {

                String word = words[i];
                int smallStart = pos - wordsMaxSize[i];
                if (smallStart > -1 && builder.indexOf(word, smallStart) == smallStart){
                    answer=false;
                }
            }
        }

        return answer;
    }

    // Returns true when one of the words starts (or ends) at pos; short remainders are always accepted
    private static boolean matchesAnyAt(final StringBuilder builder, final String[] words, final int pos,
                                        boolean startsWith){
        // found starts false and any hit sets it, and later hits leave it set. In the start branch
        // a word must begin at pos. In the end branch a word must have its last letter on pos,
        // which is why coda callers pass the coda start plus the coda length minus one.
        boolean found=false;
        if(startsWith){
            for (String word : words) {
                if (builder.indexOf(word, pos) == pos) {
                    found = true;
                }
            }
        }else{
            for (String word : words) {
                // A word longer than pos+1 would have to start before index 0, so it is skipped; a
                // word of exactly pos+1 letters starts at 0. wordStart puts the word's last letter
                // on pos, so a six-letter word ending at 8 starts at 3.
                if (word.length() <= pos + 1) {
                    int wordStart = pos - word.length() + 1;
                    if (builder.indexOf(word, wordStart) == wordStart) {
                        found = true;
                    }
                }
            }
        }
        // The short-remainder rule: with startsWith, fewer than five characters from pos to the
        // end of the word; otherwise, a pos below 5, meaning the cluster ends within the first
        // five letters. Example: exceptionCh on lachen at pos 2 has 6-2=4 letters left, so ch
        // passes without a list check. On machine at pos 2, five letters remain, so the list
        // decides, and chine matches.
        return (startsWith ? builder.length() - pos >= 5 : pos >= 5) ? found : true;
    }

    /**
     * Coda whitelist for hn with the n at pos+1. From index 5 on, hn closes a syllable only where
     * föhn or bahn ends on that n.
     */
    private static boolean exceptionHn(final StringBuilder word, final int pos){
        String[] hnWords = new String[]{"föhn","bahn"};
        return matchesAnyAt(word,hnWords,pos+1,false);
    }

    /**
     * rgs whitelist. pos+2 is the s, which must close bourgs, eburgs or mburgs once it lies at
     * index 5 or later.
     */
    private static boolean exceptionRgs(final StringBuilder word, final int pos){
        String[] rgsWords = new String[]{"bourgs","eburgs","mburgs"};
        return matchesAnyAt(word,rgsWords,pos+2,false);
    }

    private static boolean exceptionRpst(final StringBuilder word, final int pos){
        String[] prpstWords = new String[]{"xxxrpst"};
        return matchesAnyAt(word,prpstWords,pos,true);
    }

    /**
     * Blacklist for a lone d onset. rondom with offset 3 matches when rondom starts three letters
     * before the d. In rondom itself the cluster nd sits at 2..3, the onset d at 3 gives
     * smallStart 0, and the n|d split is refused. dheid and the other entries with 0 must start on
     * the d.
     */
    private static boolean exceptionD(final StringBuilder word, final int pos){
        String[] dWords = new String[]{"beeldas","dheid","dopg","rondom","reeduit","hardop","rondui"};
        int[] dInts = new int[]{4,0,0,3,3,3,3};
        return matchesWithLimits(word,dWords,dInts,pos,true);
    }

    /**
     * kd whitelist, checked on the d at pos+1 once that d is at index 5 or later.
     */
    private static boolean exceptionKd(final StringBuilder word, final int pos){
        String[] kdWords = new String[]{"xxxkd"};
        return matchesAnyAt(word,kdWords,pos+1,false);

    }

    /**
     * rks whitelist. The s at pos+2 must close one of these words, such as kerks or turks, when it
     * lies at index 5 or beyond.
     */
    private static boolean exceptionRks(final StringBuilder word, final int pos){
        String[] rksWords = new String[]{"nwerks","kerks","yorks","nurks","turks"};
        return matchesAnyAt(word,rksWords,pos+2,false);
    }

    /**
     * Onset whitelist for schl. The quad is accepted where schlager, schlaraf or schlemie begins,
     * or where fewer than five letters remain from it.
     */
    private static boolean exceptionSchl(final StringBuilder word, final int pos){
        String[] schlWords = new String[]{"schlager","schlaraf","schlemie"};
        return matchesAnyAt(word,schlWords,pos,true);
    }

    /**
     * Rejects a lone f onset when the text from that f reads as one of these words. All offsets
     * are 0, so each match must start on the f itself.
     */
    private static boolean exceptionF(final StringBuilder word, final int pos){
        String[] fWords = new String[]{"fentwin","fendert","fenveert","fenvijft","fenzest",
                "fenzeven","fentacht","fennegen"};
        int[] fInts = new int[]{0,0,0,0,0,0,0,0};
        return matchesWithLimits(word,fWords,fInts,pos,true);
    }

    /**
     * Coda whitelist for ks on the s at pos+1. In gemakshalve the coda starts at 4, the s is at 5,
     * and gemaks spans 0 to 5, so ks is kept; exceptionKsNgrijk must also pass.
     */
    private static boolean exceptionKs(final StringBuilder word, final int pos){
        String[] ksWords = new String[]{"hoeks","azteeks","kijks","dijks","werks","seks","buks","straks",
                "gelijks","delijks","taks","reeks","feniks","fluks","folks","schiks","grieks",
                "telijks","iraaks","doeks","lariks","weeks","moluks","bieks","yorks","nurks",
                "beeks","rdeks","ndeks","streeks",
                "rijks","elijks","pinaks","snaaks","stuks","waaks","rbaks","straks",
                "gemaks","gespreks"};
        return matchesAnyAt(word,ksWords,pos+1,false);
    }

    /**
     * rpt whitelist with one word: the t at pos+2 must end excerpt when it is at index 5 or later.
     */
    private static boolean exceptionRpt(final StringBuilder word, final int pos){
        String[] rptWords = new String[]{"excerpt"};
        return matchesAnyAt(word,rptWords,pos+2,false);
    }
    /**
     * Onset whitelist for schr. In beschrijven the quad starts at 2 with nine letters left, and
     * schrij begins there, so schr opens the next syllable.
     */
    private static boolean exceptionSchr(final StringBuilder word, final int pos){
        String[] ksWords = new String[]{"schreven","schraag","schraal","schraap","schrale","schrage",
                "schrape","schrab","schraf","schram","schrand","schrank","schrans","schrapi",
                "schrapn","schrapp","schred","schree","schrei","schrepe","schrie","schrift",
                "schrij","schrik","schrob","schroef","schroev","schroei","schrok","schrome",
                "schromp","schroo","schrot","schrapt"};
        return matchesAnyAt(word,ksWords,pos,true);
    }

    /**
     * Blacklist for a lone g onset. middag with 5 targets its final g; langu with 3 targets the g
     * after lan, so in languit the split n|g is refused.
     */
    private static boolean exceptionG(final StringBuilder word, final int pos){
        String[] gWords = new String[]{"middag","goverg","langu","rigaard"};
        int[] gInts = new int[]{5,0,3,2};
        return matchesWithLimits(word,gWords,gInts,pos,true);
    }

    /**
     * Coda whitelist for lf on the f at pos+1. In twaalfde the coda starts at 4 and the f is at 5,
     * so the list decides, and twaalf spans 0 to 5, so lf is kept.
     */
    private static boolean exceptionLf(final StringBuilder word, final int pos){
        String[] lfWords = new String[]{"wolf","zalf","kolf","calf","shelf","half","zelf","dolf",
                "golf","dukdalf","gewelf","mself","rself","schelf","gewelf","kalf","twaalf","delf"};
        return matchesAnyAt(word,lfWords,pos+1,false);
    }

    /**
     * Coda whitelist for rst on the t at pos+2, used with exceptionVerst. In aardkorstje the coda
     * starts at 6 and the t is at 8, and korst spans 4 to 8, so rst may close the syllable.
     */
    private static boolean exceptionRst(final StringBuilder word, final int pos){
        String[] rstWords = new String[]{"korst","achterst","borst","berst","worst","vorst","first",
                "dorst","gierst","harst","karst","heerst","vooreerst","werst","barst","kerst",
                "onderst","uiterst"};
        return matchesAnyAt(word,rstWords,pos+2,false);
    }

    /**
     * Chooses where to split the consonant cluster word[start..end], both ends inclusive, between
     * two syllables. Split position i runs from 0 to len: the first i letters form the coda of the
     * previous syllable, and the rest form the onset of the next. The returned array holds start,
     * end+1, the index where the next syllable begins, and a confidence: 100 for one valid split,
     * 80 when scores chose, 90 for a lone unsplittable letter, 70 for a fallback, 65 for clusters
     * of 12 or more.
     */
    public static int[] computeHyphenation(final StringBuilder word, final int start,
                                           final int end) {

        // This array is returned unchanged for clusters of 12 or more, with the split at the
        // cluster start and confidence 65. The four-element shape must match the final return.
        int[] answer={start, end, start, 65};
        // end is inclusive, so start 2 and end 3 give len 2 and three split positions, 0 to 2.
        int len = 1 + end - start;
        // Every per-position array below has 12 slots, positions 0..len, so a cluster of 12 or
        // more is never indexed into them.
        if(len>=12){
            return answer;
        }
        // hypC[i] and hypV[i] record whether the coda and the onset at split i pass (100) or fail
        // (-100); a split counts as valid only when both are 100.
        int[] hypC={0,0,0,0,0,0,0,0,0,0,0,0};
        int[] hypV={0,0,0,0,0,0,0,0,0,0,0,0};
        int[] scoreV={0,0,0,0,0,0,0,0,0,0,0,0};
        int[] scoreC={0,0,0,0,0,0,0,0,0,0,0,0};
        // proposals keeps the first-pass verdict per split and is not touched by the overrides
        // below; the score boost later reads it.
        int[] proposals={0,0,0,0,0,0,0,0,0,0,0,0};
        // fixed and fixTo hold a split forced by a doubled letter. When several pairs occur, the
        // last one seen sets fixTo, and a later zz or lld pair clears fixed again.
        boolean fixed=false;
        int fixTo=0;
        int validCount=0;
        int validAt=0;
        // i runs to len inclusive because there are len+1 split positions, from all-onset (0) to
        // all-coda (len).
        for(int i=0; i<=len; i++) {
            if (i < len) {
                // A doubled consonant forces the split between both letters, except zz and lld
                if (SyllableUtils.sameCharAt(word, start + i, start + i + 1)) {
                    // zz leaves the split open. Because fixed goes back to false, it also cancels
                    // a forced split set by an earlier pair.
                    if (SyllableUtils.isCharAt(word.toString(), start + i, 'z') &&
                            SyllableUtils.isCharAt(word.toString(), start + i + 1, 'z')) {
                        fixed = false;
                    } else if (SyllableUtils.isCharAt(word.toString(), start + i, 'l') &&
                                    SyllableUtils.isCharAt(word.toString(), start + i + 1, 'l')) {
                        // The letter tested is the one right after the second l: lld is left
                        // unforced, while ll followed by anything else forces the split.
                        if (SyllableUtils.isCharAt(word.toString(), start + i+2, 'd')){
                            fixed=false;
                        } else {
                            // fixTo is i+1, the split between the two equal letters, so a pair at
                            // offsets 0 and 1 forces split 1.
                            fixTo = 1 + i;
                            fixed = true;
                        }
                    } else{
                        fixTo = 1 + i;
                        fixed = true;
                    }
                }
            }
            // Now check normal hyphenation
            boolean codaValid=isValidCoda(word, start, i);
            if(codaValid){
                hypC[i]=100;
            }else{
                hypC[i]=-100;
            }
            // isValidOnset derives the onset start as end-(len-i)+1, which equals start+i, so coda
            // and onset meet exactly at the split.
            boolean onsetValid=isValidOnset(word, end, len-i);
            if(onsetValid){
                hypV[i]=100;
            }else{
                hypV[i]=-100;
            }
            if(codaValid && onsetValid){
                proposals[i]=1;
                validCount++;
                // validAt ends as the last valid split, which is used only when validCount is 1.
                validAt=i;
            }
        }
        // A forced split overrides every verdict. All positions become -100 except fixTo, and
        // validCount 1 makes the final step return fixTo with confidence 100 while skipping the
        // corrections and scoring below.
        if(fixed){
            for(int i=0; i<=len; i++) {
                if(fixTo==i){
                    hypC[i]=100;
                    hypV[i]=100;
                    validAt=i;
                    validCount=1;
                }else{
                    hypC[i]=-100;
                    hypV[i]=-100;
                }
            }
        }
        // Only ambiguous outcomes, with no valid split or several, go through the corrections and
        // scoring; a single valid split is returned as it stands.
        if(validCount!=1){
            // We fix some special cases
            int fixNg=word.indexOf("ng",start);
            // fixNg==start means the cluster begins with ng, and hypC[2]==100 means ng passed as a
            // whole coda.
            if(fixNg==start && hypC[2]==100){
                // word.length()-fixNg counts the letters from the n to the end of the word. Up to
                // 5 letters, only an ngen there changes anything; beyond 5, split n|g loses its
                // coda.
                if(word.length()-fixNg<=5){
                    if(word.indexOf("ngen",start)==start){
                        hypC[2]=-100;
                        hypC[0]=-100;
                        // Split 1 is set to 100 on both sides even if the first pass rejected it,
                        // so it becomes usable regardless.
                        hypV[1]=100;
                        hypC[1]=100;
                    }
                } else{
                    // Not a really short rest, - split elsewhere
                    hypC[1]= -100;
                }

            }
            // The condition always holds for clusters longer than two; for a two-letter ch it
            // needs ch to have passed as a coda or an onset. It bars only c|h. In lachen, splits
            // 0, 1 and 2 pass the first pass, and this step leaves 0 and 2.
            int fixCh=word.indexOf("ch",start);
            if(fixCh==start && (hypC[2]==100 || hypV[2]==100 || len>2)){
                hypC[1]=-100;
                hypV[1]=-100;
            }
            // Clusters of 3 to 5 consonants containing an s
            if(len >= 3) {
                // Runs for 3 to 5 letters. The first s at or after start counts only when it lies
                // inside the cluster; an s found past end belongs to a later part of the word and
                // is ignored.
                if(len <= 5) {
                    int fixS = word.indexOf("s", start);
                    if (fixS >= start && fixS <= end) {
                        //check for exceptions
                        answer = classifySibilant(word, start, end, len);
                        // Kind 1 bars the split right after the s, and kind 2 the split right
                        // before it. For vrijheidsliefde, cluster dsl at 7, classifySibilant
                        // returns kind 2 with s offset 1, so split 1 (d|sl) is barred.
                        if (answer[0] == 1) {
                            hypC[1 + answer[1]] = -100;
                            hypV[1 + answer[1]] = -100;
                        }
                        if (answer[0] == 2) {
                            hypV[answer[1]] = -100;
                            hypC[answer[1]] = -100;
                        }
                    }
                }
            }

            // Compute the number of hypenation possibilites again
            validCount=0;
            // The recount reads hypC and hypV after every override, so validCount may now be 0, 1
            // or more.
            validAt=0;
            for(int i=0; i<=len; i++) {
                if (hypV[i] == 100 && hypC[i] == 100) {
                    validCount++;
                    validAt = i;
                }
            }

            // Compute the scores for proposals
            scoreV=scoreOnset(word, start, end, len);
            scoreC=scoreCoda(word, start, end, len);

            // With one letter the loop touches only index 0, the split that puts that letter in
            // the onset.
            if(len==1){
                // A single consonant gets a correction score 21 for the onset
                for(int i=0; i<len;i++){
                    scoreV[i]=scoreV[i]+21;
                }
            }else{
                // The +50 goes to the smallest split from 1 to len-1 that passed the first pass,
                // judged by proposals. It can land on a split the corrections have since barred,
                // which the final step then ignores; in lachen, split 1 gets it although it is
                // barred.
                if(validCount>1){
                    //More than 1 proposal, we give a small boost to the first.
                    boolean foundOne=false;
                    for(int i=1; i<len; i++) {
                        if (proposals[i]==1){
                            if(!foundOne){
                                scoreC[i]=scoreC[i]+50;
                                foundOne=true;
                            }
                        }
                    }
                }else{
                    // With zero or one valid split left, split 1, one letter in the coda, gets 21.
                    scoreC[1]=scoreC[1] + 21;
                }

            }

        }

        // proposal stays 0 and scoreF keeps its first value unless a branch below finds something
        // better.
        int proposal=0;
        int scoreF=0;
        if (validCount==0){
            if(len==1){
                proposal=0;
                scoreF=90;
            }else{
                // We take the middle, unless a position scores better
                proposal=Math.round(len/2);
                scoreF=70;
                int scoreBest=0;
                // The scan covers 1..len, so split 0 is not chosen here. Strict > keeps the first
                // of equal sums, and a sum must exceed 0 to replace the midpoint and raise the
                // confidence to 80.
                for(int i=1; i<=len; i++) {
                    int v = scoreV[i];
                    int c = scoreC[i];
                    if ((v + c) > scoreBest) {
                        proposal = i;
                        scoreBest = v + c;
                        scoreF=80;
                    }
                }
            }
        }else{
            // Any nonzero count starts at 70, and the two branches below raise it.
            scoreF=70;
        }
        // One valid split is taken as is, and the 70 set above becomes 100.
        if (validCount==1){
            proposal=validAt;
            scoreF=100;
        }
        // Only splits that passed both checks compete. If no sum exceeds 0, proposal stays 0 with
        // confidence 70. In lachen, split 0 scores 3+0 and split 2 scores 0+10, so split 2 wins
        // with 80 and gives lach-en.
        if(validCount > 1) {
            int scoreBest = 0;
            for (int j = 0; j <= len; j++) {
                if (hypC[j] == 100 && hypV[j] == 100) {
                    int v = scoreV[j];
                    int c = scoreC[j];
                    if ((v + c) > scoreBest) {
                        proposal = j;
                        scoreBest = v + c;
                        scoreF=80;
                    }
                }
            }
        }
        // Example winter, cluster nt at 2..3: splits 1 and 2 pass. Split 1 sums onset t 6 and coda
        // n 23 plus the 50 boost to 79, and split 2 sums 0 and 8, so the result is {2, 4, 3, 80},
        // that is win-ter.
        answer[0] = start;
        // One past the cluster's last letter, so start and this value bound the cluster as a
        // half-open range.
        answer[1]=end+1;
        // Converts the split offset back to a word index: the next syllable starts at this letter.
        answer[2] = proposal + start;
        answer[3] = scoreF;
        return answer;
    }


    /**
     * Blacklist for a lone h onset. licham with 3 targets the h after lic, so in lichaam the split
     * c|h is refused; huich and stethos use 4 for the h one letter further in.
     */
    private static boolean exceptionH(final StringBuilder word, final int pos){
        String[] hWords = new String[]{"licham","lichaa","machin","huich","gechap","gechas","gechic",
                "gechan","stethos"};
        int[] hInts = new int[]{3,3,3,4,3,3,3,3,4};
        return matchesWithLimits(word,hWords,hInts,pos,true);
    }

    /**
     * lg whitelist on the g at pos+1. Once the g is at index 5 or later, lg closes a syllable only
     * where balg, volg, wilg or another listed word ends.
     */
    private static boolean exceptionLg(final StringBuilder word, final int pos){
        String[] lgWords = new String[]{"balg","belg","volg","balg","wilg","galg","talg","telg"
                ,"velg",
                "walg","zwolg"};
        return matchesAnyAt(word,lgWords,pos+1,false);
    }

    private static boolean exceptionChst(final StringBuilder word, final int pos){
        String[] chstWords = new String[]{"xxxchst"};
        return matchesAnyAt(word,chstWords,pos+3,false);
    }

    /**
     * Rejects a lone j onset right after an s that starts sjees or sjofel, so the s and the j are
     * not split apart there.
     */
    private static boolean exceptionJ(final StringBuilder word, final int pos) {
        String[] jWords = new String[]{"sjees", "sjofel"};
        int[] jInts = new int[]{1, 1};
        return matchesWithLimits(word, jWords, jInts, pos, true);
    }

    /**
     * With the second l at index 5 or later, ll passes this check only where bull ends on it;
     * exceptionLl2 must pass as well.
     */
    private static boolean exceptionLl(final StringBuilder word, final int pos){
        String[] llWords = new String[]{"bull"};
        return matchesAnyAt(word,llWords,pos+1,false);
    }

    /**
     * chts whitelist. pos+3 is the s, so the quad must close stichts, rechts, slechts or another
     * entry once it sits at index 5 or later.
     */
    private static boolean exceptionChts(final StringBuilder word, final int pos){
        String[] chtsWords = new String[]{"stichts","rechts","zachts","rwachts","slechts",
                "slachts"};
        return matchesAnyAt(word,chtsWords,pos+3,false);
    }

    /**
     * Blacklist for a lone l onset. heelal with 3 targets the l after hee, so heelal cannot split
     * as hee-lal; raadsel with 6 targets its final l.
     */
    private static boolean exceptionL(final StringBuilder word, final int pos){
        String[] lDouble = new String[]{"slagw", "beslis", "plooid", "gesloop",
                "geklik","weleens", "welisw", "plica", "blicee", "blicat", "plinair", "eklaagd",
                "ekleed", "eblaft", "eblaze", "eblijk", "gebleve", "geblonk", "geblust", "geflui",
                "geflot", "gegled", "geglom", "ciplinai", "eslachts", "heelal", "public", "publie",
                "reclam", "veelal", "geklap", "geklau", "beklau", "geklets",
                "geklied", "beklied", "geklief", "geklove", "geklomm", "beklomm", "geklonk",
                "beklonk", "geklink", "beklink", "geklopt", "beklopt", "beklopp", "gekluif",
                "lachtig", "geplaa", "geplam", "geplas", "geplee", "gepluis", "geslab", "geslep",
                "geslee", "geslet", "verslet", "geslip", "geslon", "geslik", "gesloo", "gefles",
                "geflod", "geplomb", "verslens", "geblei", "geblet", "beklap", "neglig", "verslij",
                "verslin", "verslon", "bulld", "raadsel"};
        // Offsets line up with lDouble entry by entry: raadsel with 6 puts the refused l on its
        // seventh letter, and heelal with 3 on its fourth.
        int[] lDoubleInts = new int[]{1,3,1,3,3,2,2,1,1,1,1,2,2,2,2,2,3,3,3,3,3,3,3,3,2,3,3,3,3,3,3,
                3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,0,3,3,3,3,3,3,3,3,3,4,3,3,3,3,3,3,3,
                4,3,3,3,3,4,4,4,3,6};
        return matchesWithLimits(word,lDouble,lDoubleInts,pos,true);
    }

    /**
     * lm whitelist checked on the m at pos+1. When that m is at index 5 or later, lm stays a coda
     * only at the end of film, palm, zalm or another entry.
     */
    private static boolean exceptionLm(final StringBuilder word, final int pos){
        String[] lmWords= new String[]{"film","palm","helm","psalm","kalm","getalm","halm","zalm","walm"
                ,"molm","napalm","schalm","galm", "kalm"};
        return matchesAnyAt(word,lmWords,pos+1,false);
    }

    private static boolean exceptionCkst(final StringBuilder word, final int pos){
        String[] ckstWords = new String[]{"xxxckst"};
        return matchesAnyAt(word,ckstWords,pos+3,false);
    }

    /**
     * Blacklist for a lone m onset. domoor with 2 targets the m after do, so the split do-moor is
     * refused; the ge- entries use 3 for the m after ges.
     */
    private static boolean exceptionM(final StringBuilder word, final int pos){
        String[] mWords = new String[]{"domoor","esmeerd","gesmee","gesmol","gesmet","gesmokk",
                "gesmodd","gesmos"};
        int[] mInts = new int[]{2,2,3,3,3,3,3,3};
        return matchesWithLimits(word,mWords,mInts,pos,true);
    }

    /**
     * lp whitelist on the p at pos+1. Past index 4, lp stays a coda only at the end of hulp,
     * schelp, tulp or another entry.
     */
    private static boolean exceptionLp(final StringBuilder word, final int pos){
        String[] lpWords = new String[]{"hulp", "schelp", "tjilp", "fulp", "hielp", "stolp",
                "kelp", "wulp", "scalp", "stulp", "welp", "zwalp", "gulp", "pulp", "tulp"};
        return matchesAnyAt(word,lpWords,pos+1,false);
    }

    private static boolean exceptionLdst(final StringBuilder word, final int pos){
        String[] ldstWords = new String[]{"xxxldst"};
        return matchesAnyAt(word,ldstWords,pos+3,false);
    }

    /**
     * Blacklist for a lone n onset. evenals with 3 targets the n at index 3, so in evenals the
     * onset n is refused and the n stays with even.
     */
    private static boolean exceptionN(final StringBuilder word, final int pos){
        String[] nWords = new String[]{"vrouwen","noverz","noverw","rechten","geknee","boveno","ontsna",
                "vanee","venaan","nentwin","nendert","nenveer","nenvijf","nenzest",
                "nenzeve","nentach","nenneg","nophou","esneden","evenals","evenee","minacht"
                ,"geknette", "geknepe", "beknepe", "geknijp", "geknikt", "geknipt"
                ,"geknoei", "verknoei", "gesnap", "gesned", "gesnot", "gesnov", "ineeng"
                ,"gesneuk", "gesnok", "enarmig"};
        // vrouwen with 6 targets its final n; entries with 0 must start on the n itself.
        int[] nInts = new int[]{6,0,0,6,3,4,4,2,2,0,0,0,0,0,0,0,0,0,2,3,3,2,3,3,3,3,3,3,3,4,3,3
                ,3,3,1,3,3,1};
        return matchesWithLimits(word,nWords,nInts,pos,true);
    }

    /**
     * ls whitelist on the s at pos+1. From index 5 on, ls closes a syllable only at the end of a
     * listed word such as engels or impuls.
     */
    private static boolean exceptionLs(final StringBuilder word, final int pos){
        String[] lsEnd = new String[]{"ginals","deels","hals","barrels","oeisels","gaals","edsels",
                "etsels","ssels","ksels","mmels","duffels","duvels","atels","pils","cirkels"
                ,"uizels","uzels","angels","hels","ppels","baals","karnpols","waals",
                "krols","parels","mongools","engels","rituals","edels","taals","ssels",
                "pools","rebels","repuls","tafels","schools","steels","wals","huls",
                "maals","vaals","vals","gordels","vervals","wijls","duivels","evenals"
                ,"hemels","impuls","middels","keels","pols","ciaals","speels","zoals",
                "omhels","voorals"};
        return matchesAnyAt(word,lsEnd,pos+1,false);
    }

    private static boolean exceptionLfst(final StringBuilder word, final int pos){
        String[] lfstWords = new String[]{"xxxlfst"};
        return matchesAnyAt(word,lfstWords,pos+3,false);
    }

    /**
     * Blacklist for a lone p onset. gespel with 3 targets the p after ges, so in gespeld the s and
     * p are not split apart.
     */
    private static boolean exceptionP(final StringBuilder word, final int pos){
        String[] pWords=new String[]{"gespel","gespann","bespann","gespand","gespet","bespee","gespon","espuug"
                ,"bespot","gespot","gespee","gespou"};
        int[] pInts=new int[]{3,3,3,3,3,3,3,2,3,3,3,3};
        return matchesWithLimits(word,pWords,pInts,pos,true);
    }

    /**
     * mf whitelist on the f at pos+1: past index 4 only lymf, nimf or triomf ending there keep it.
     */
    private static boolean exceptionMf(final StringBuilder word, final int pos){
        String[] mfWords = new String[]{"lymf","nimf","triomf"};
        return matchesAnyAt(word,mfWords,pos+1,false);
    }

    private static boolean exceptionLgst(final StringBuilder word, final int pos){
        String[] lgstWords = new String[]{"xxxlgst"};
        return matchesAnyAt(word,lgstWords,pos+3,false);
    }

    /**
     * Blacklist for a lone r onset. uiter with 4 targets the r at index 4, so in uiteraard the
     * onset r is refused and the only split left keeps r in the coda.
     */
    private static boolean exceptionR(final StringBuilder word, final int pos){
        String[] rDouble = new String[]{"veront", "verant", "uiter", "bedreig","eronder", "racht",
                "spreid", "agrari", "ransf", "program", "overe", "bijdra", "begroe", "reers",
                "hierove", "hogero", "ondera", "onderi", "overa", "wedero", "derogen", "citroe",
                "citrus", "rentwin", "rendert", "renveer", "renvijf", "renzest", "renzeve",
                "rentacht", "rennegen", "erover", "brice", "edreven", "edronge", "gekraak",
                "egrepe", "betrof", "betref", "ebrade", "ebrouwd", "gecre", "gecros", "gedraa",
                "gedrei", "bedraa", "bedrei", "gedreve", "bedreve", "gedrij", "edronge",
                "gedrop", "edruip", "egraven", "egrepen", "begroe", "gegroe",
                "rubrice", "rubrie", "nnebril", "eruitz", "ografi", "gesprek", "besprek",
                "bbekrat", "kathedr", "makreel", "bekrast", "bekrass", "gekrijs", "gekrete",
                "gekrope", "bekrope", "bekruipt", "opgekrik", "geprob", "geprod", "geprog",
                "geproo", "geprop", "bedremm", "gewro", "vereise", "verord", "gebroe", "gebros",
                "gefrot", "fabrik", "gepram", "verstroo", "eruitge", "debray", "betrap", "gekrijt", "bestraf",
                "estreden", "gestroo", "herinn", "herinv", "bestroo"};
        int[] rInts = new int[]{2,2,4,3,1,0,2,2,0,4,
                3,4,3,0,3,4,4,4,3,4,
                2,3,3,0,0,0,0,0,0,0,
                0,1,1,2,2,3,2,3,3,2,
                2,3,3,3,3,3,3,3,3,3,
                2,3,2,2,2,3,3,3,3,4,
                1,2,4,4,4,6,3,3,3,3,
                3,3,3,3,5,3,3,3,3,3,
                3,3,2,2,3,3,3,3,3,5,
                1,3,3,3,4,3,4,2,2,4};
        return matchesWithLimits(word,rDouble,rInts,pos,true);
    }

    private static boolean exceptionMk(final StringBuilder word, final int pos){
        String[] mkWords = new String[]{"xxxmk"};
        return matchesAnyAt(word,mkWords,pos+1,false);
    }

    private static boolean exceptionLmst(final StringBuilder word, final int pos){
        String[] lmstWords = new String[]{"xxxlmst"};
        return matchesAnyAt(word,lmstWords,pos+3,false);
    }

    /**
     * Blacklist for a lone s onset. broeikas with 7 targets its final s; sacht and the other
     * entries with 0 must start on the s.
     */
    private static boolean exceptionS(final StringBuilder word, final int pos){
        String[] sWords = new String[]{"prijs","broeikas","sacht","saan","mesalli","sagend","ngsoffi"
                ,"ndersom","rechtsaf","sorga","sentwin","sendert","senveert","senvijft","senzest",
                "senzeven","sentacht","sennegen"};
        int[] sInts = new int[]{4,7,0,0,2,0,2,4,5,0,0,0,0,0,0,0,0,0};
        return matchesWithLimits(word,sWords,sInts,pos,true);
    }
    /**
     * ms whitelist on the s at pos+1. Past index 4, ms closes a syllable only at the end of soms,
     * vlaams, lichaams or another entry.
     */
    private static boolean exceptionMs(final StringBuilder word, final int pos){
        String[] msWords = new String[]{"erdams","arms","heems","strooms","brems","drums","duims",
                "rooms","vlaams","schelms","naams","soms","lichaams"
                };
        return matchesAnyAt(word,msWords,pos+1,false);
    }

    private static boolean exceptionMkst(final StringBuilder word, final int pos){
        String[] mkstWords = new String[]{"xxxmkst"};
        return matchesAnyAt(word,mkstWords,pos+3,false);
    }

    /**
     * Blacklist for a lone t onset. kortom with 3 targets the t after kor, so in kortom the split
     * r|t is refused.
     */
    private static boolean exceptionT(final StringBuilder word, final int pos){
        String[] tWords = new String[]{"uiteen", "uitste","onderst","gestol","kortom","krediet",
                "stunt", "aanstaan", "aanstoot", "instelli", "conste", "consta", "nastaar",
                "nastare", "meestal", "voortaan", "estoken", "bestee", "besteld", "bestell",
                "gesteld", "verstell", "versteld", "gestort", "verstoke", "verstokt", "gestoke",
                "gestege", "bestege", "gestame", "gestap", "gestaa", "bestol", "bestor",
                "gestich","gestim","geston","gestop","gestor","gestud",
                "estove","estuur","rstuur","rstove","estoef","gestemp","bestemp",
                "estock","verstijv","verstond","verstev","verstop","verstui","verstok",
                "gestuik","verstuu","verstov","verstij",
                "vloeisto","achtent","achtend","achtenv","achtenz","achtenn"};

        int[] tInts = new int[]{2,4,6,3,
                3,6,1,4,
                4,3,4,4,
                3,3,4,4,
                2,3,3,3,
                3,4,4,3,
                4,4,3,3,
                3,3,3,3,
                3,3,3,3,
                3,3,3,3,
                2,2,2,2,
                2,3,3,2,
                4,4,4,4,
                4,4,3,4,
                4,4,6,3,
                3,3,3,3
                };
        return matchesWithLimits(word,tWords,tInts,pos,true);
    }

    /**
     * mt whitelist on the t at pos+1: past index 4 only noemt, stemt, stormt or duimt ending there
     * keep it.
     */
    private static boolean exceptionMt(final StringBuilder word, final int pos){
        String[] mtWords = new String[]{"noemt","stemt","stormt","duimt"};
        return matchesAnyAt(word,mtWords,pos+1,false);
    }

    private static boolean exceptionMpst(final StringBuilder word, final int pos){
        String[] mpstWords = new String[]{"xxxmpst"};
        return matchesAnyAt(word,mpstWords,pos+3,false);
    }

    private static boolean exceptionV(final StringBuilder word, final int pos){
        String[] vWords = new String[]{"xxx"};
        int[] vInts = new int[]{0};
        return matchesWithLimits(word,vWords,vInts,pos,true);
    }

    /**
     * Coda whitelist for ng on the g at pos+1, used with exceptionNgCluster. In woningbouw the
     * coda starts at 4 and the g is at 5, so the list decides, and woning spans 0 to 5, so ng is
     * kept.
     */
    private static boolean exceptionNg(final StringBuilder word, final int pos){
        String[] ngWords = new String[]{ "aanbreng", "dropping", "kendang", "perking", "stijving",
                "aandrang", "drukking", "kenning", "persing", "sting", "aanhaling", "dtang", "keping",
                "pingpong", "stocking", "aanhang", "dtong", "kering", "pjong", "stoflong", "aanvaring",
                "dubbeling", "kerkgang", "plaatsing", "stoflong", "aarding", "dubbing", "kerving",
                "planning", "storing", "aarzeling", "dugong", "ketting", "planting", "storming",
                "achterlating", "duiding", "keuring", "plating", "storting", "achting", "duikeling",
                "kiezing", "platting", "stoting", "acting", "duiking", "kisting", "pleging",
                "straffing", "addertong", "duimeling", "kitteling", "poging", "straling", "ademhaling",
                "duistering", "kking", "poldering", "stranding", "aderlating", "dumping", "kkring",
                "pooing", "strating", "afbakening", "dunning", "klaring", "pooling", "streng",
                "afdeling", "dwaling", "klärung", "porting", "strijding", "afgang", "dwang",
                "kleding", "poteling", "string", "afsprong", "dwazing", "klemming", "prang", "stroming",
                "ahnung", "dwong", "kleuring", "prediking", "stuiting", "alangalang", "dzang", "klewang",
                "pricing", "stuiving", "andering", "eaking", "kling", "prijzing", "stulping", "anding",
                "eenling", "klopping", "prutsding", "sturing", "aqualong", "eerlang", "knaging", "psong",
                "suizing", "aquaplaning", "eertang", "kniptang", "psring", "swing", "arcering", "ekking",
                "knoping", "pudding", "szang", "assing", "elgang", "koekang", "pushing", "szang",
                "aveling", "elling", "koeling", "quisling", "taling", "backing", "emmeling", "komeling",
                "raming", "tasting", "badding", "emming", "koming", "rammeling", "tegang", "badjing",
                "ending", "kommering", "randing", "tekening", "bakening", "engang", "kondiging",
                "rapping", "tekring", "balling", "eniging", "koning", "rating", "telgang", "banging"
                , "enjong", "koping", "rcing", "telgang", "banneling", "enkeling", "koppeling",
                "rechting", "teling", "banteng", "enlang", "koring", "rechtsing", "telling", "barang",
                "envang", "korreling", "reddering", "tening", "baring", "enzang", "korting", "regeling",
                "tering", "barring", "ëring", "kozing", "regering", "terling", "barsting", "erling",
                "krachtiging", "regulering", "teruggang", "bating", "esseling", "krakeling", "reiding",
                "teugeling", "batting", "evening", "krenking", "reiking", "tgang", "beademing",
                "executing", "kring", "reiniging", "thing", "bedding", "factoring", "kromming",
                "rekening", "tichting", "bedeling", "fading", "kroning", "rekking", "tiering",
                "bediening", "faling", "kruiping", "reling", "tietang", "beding", "farming", "kruising",
                "remming", "tieveling", "bedwang", "fatering", "krultang", "rering", "tiging",
                "beelding", "feeling", "kvang", "rgang", "tijding", "beging", "feling", "kweking",
                "richting", "tijging", "begroting", "fering", "kwelling", "riding", "timmering",
                "behang", "feting", "kwijting", "rijming", "tioning", "being", "fijning", "kzang",
                "rking", "tisering", "belang", "fitting", "ladang", "rkring", "titeling", "belasting",
                "flooding", "lading", "rling", "tjong", "beleving", "fouling", "laging", "robbering",
                "toelaging", "beling", "frissing", "lammeling", "roeiing", "tovering", "benteng",
                "ftong", "lamming", "roeking", "trachting", "benting", "ucking", "landing", "roeping",
                "training", "bepaling", "gading", "lassing", "roering", "treding", "beperking",
                "gaping", "lastering", "roerling", "trekking", "besteding", "garing", "lasting",
                "ronding", "trekking", "bestlong", "gassing", "lating", "rotting", "tring",
                "betaling", "gebang", "leding", "routing", "tuiging", "betering", "geding", "leerling",
                "rring", "tuining", "betoging", "gelang", "legering", "rsing", "twisting", "betuiging",
                "gelding", "legging", "rstang", "tzang", "beuling", "geleiding", "leging", "rtang",
                "uitgang", "beving", "gelijking", "leiding", "rtong", "uiting", "bewaking", "geling",
                "lemming", "rtzang", "uiving", "beweging", "gelong", "lening", "ruiling", "uwing",
                "bezetting", "gering", "lering", "ruiming", "vaarding", "bidding", "geseling", "leuning",
                "rukking", "valling", "bijstering", "gestreng", "levering", "rusting", "valsing",
                "bijtring", "gettering", "leving", "rwang", "varing", "biltong", "geving", "lezing",
                "rzang", "vassing", "binding", "gezang", "lichting", "scanning", "vatting", "bitterling",
                "gieteling", "lidsteng", "schaffing", "vechting", "blimbing", "giftiging", "ligging",
                "schakeling", "veiliging", "blishing", "gijzeling", "lighting", "schakering", "veiling",
                "bloedgang", "gilling", "liging", "schaking", "veling", "bloeding", "ginning", "lijking",
                "schatting", "veling", "bloedjong", "ginseng", "lijsting", "schaving", "vellering",
                "bloting", "gissing", "lijving", "scheiding", "velling", "boarding", "gisting",
                "lisering", "schemering", "verdeling", "boeking", "glooiing", "living", "schenking",
                "verdieping", "boeklong", "godslang", "lkring", "scheping", "vereniging", "boeteling",
                "goeding", "lling", "schepping", "vergadering", "boezeming", "goeding", "lobbying",
                "schering", "vering", "bokking", "goesting", "loeking", "schermeling", "verklaring",
                "bonang", "golving", "lokking", "scherming", "verlamming", "boorling", "goocheling",
                "loochening", "schetsing", "verlating", "bootsing", "goorling", "looiing", "schifting",
                "vertaling", "boreling", "gording", "looping", "schijning", "vervaging", "boring",
                "goreng", "lossing", "schikking", "vervuiling", "bossing", "goteling", "loting",
                "schildering", "verwarming", "botsing", "graving", "lring", "schoeiing", "vestering",
                "bramsteng", "grilling", "lslang", "scholing", "vesting", "brandgang", "groeiing",
                "lsrang", "schorsing", "vetring", "branding", "groepering", "magering", "schouwing",
                "vieling", "breiding", "gronding", "mahjong", "schrijving", "viering", "breking",
                "groting", "mailing", "schrikking", "vinding", "brenging", "gtong", "making",
                "schuiving", "vissing", "briefing", "gunning", "maling", "schutting", "vloeiing",
                "bronning", "gwang", "matiging", "schwung", "vloering", "browning", "gzang", "matting",
                "scouting", "voeding", "buiging", "haasting", "meerling", "screening", "voeging",
                "buigtang", "haling", "meerring", "seizing", "voering", "building", "handeling",
                "meetang", "selling", "volging", "buiteling", "happening", "meeting", "senang",
                "volking", "bunking", "harding", "megang", "senning", "voorhang", "bunzing", "haring",
                "melding", "sering", "vordering", "camping", "hartiging", "meling", "setting",
                "vorming", "casing", "having", "menging", "sgang", "vorsing", "casting", "hearing",
                "merang", "sharing", "vrachting", "cering", "hechting", "mering", "shing",
                "vreemding", "cessing", "heersing", "merking", "shopping", "vriezing", "charging",
                "heffing", "messing", "siering", "vulling", "chising", "heining", "mesting",
                "sieveling", "waarding", "cholong", "hekeling", "meting", "singing", "wachting",
                "chteling", "heling", "middeling", "sjong", "waking", "ciering", "helzing", "minking",
                "sjorring", "wandeling", "cking", "hemeling", "miring", "slachting", "wapening",
                "clearing", "hetring", "mkring", "slaging", "warming", "coating", "hiking", "moediging",
                "slang", "warong", "cooning", "hitsing", "monding", "slaving", "warring",
                "cording", "hitting", "monstering", "slechting", "waseming", "counseling", "hoarding",
                "morning", "slibbing", "washing", "cratisering", "hoging", "moting", "slibtong",
                "wassing", "curling", "holling", "mring", "sliding", "watering", "dading", "honing",
                "mtang", "slijting", "weging", "daging", "horing", "mustang", "sliptong", "weigering",
                "dalang", "houding", "nachting", "slommering", "weking", "daling", "houting", "nadeling",
                "sloping", "welding", "damming", "hoveling", "nadiging", "sluiting", "welling", "dancing",
                "huizing", "naming", "smeking", "wending", "darling", "hulling", "napping", "smelting",
                "wenning", "dating", "hunting", "nauwing", "smering", "wenteling", "dekking", "iasteling",
                "nazang", "smoking", "wering", "delating", "iebeling", "nbreng", "snijding", "werking",
                "delging", "iekeling", "nemeling", "snoeiing", "werping", "deling", "iering", "neming",
                "solozang", "wetgeving", "dellang", "ieveling", "nering", "somming", "wijding", "deming",
                "ijking", "nezing", "spanning", "wijkeling", "demping", "ijzing", "ngang", "sparing",
                "wijking", "denering", "inenting", "nghang", "sparring", "wijziging", "denking", "ingang",
                "nieting", "sperring", "wijzing", "denlang", "inneling", "niging", "spiegeling",
                "wikkeling", "denning", "inning", "nijptang", "spiering", "winding", "dergang",
                "jaargang", "nling", "spilling", "winning", "dering", "jegening", "nning", "splijting",
                "wisseling", "derling", "jobbing", "noodgang", "splitsing", "wolking", "derring",
                "jogging", "notering", "spoeling", "woning", "derving", "jumping", "ntang", "sporing",
                "woording", "deslang", "kaarting", "ntong", "spotting", "wording", "dichting", "kaatsing",
                "nzang", "sprang", "writing", "diening", "kalking", "oblong", "spreiding", "wroeging",
                "dieping", "kalmering", "oefening", "spreking", "wrong", "diftong", "kalong", "oeiing",
                "spreng", "yling", "diggang", "kamerling", "omarming", "spring", "zaking", "diging",
                "kampong", "omvang", "sprong", "zameling", "dijking", "kanting", "ontsteking", "spuwing",
                "zegeling", "dijnring", "kaping", "oordeling", "srang", "zegening", "dingdong", "kaping",
                "opening", "srang", "zegging", "dinging", "kapping", "opgang", "staking", "zekering",
                "dising", "kartering", "opneming", "stalking", "zeling", "doding", "katjang", "ordening",
                "stammeling", "zending", "doejong", "kattering", "orging", "stamming", "zering",
                "doeling", "kaveling", "osting", "standing", "zetting", "doening", "keerkring",
                "overgang", "stang", "zieling", "doodeng", "keerling", "padding", "staving",
                "ziening", "doorgang", "keling", "painting", "stedeling", "zinking", "dopeling",
                "keloeng", "pakking", "steding", "zinning", "doping", "drijving", "paling", "steking",
                "zitting", "dossering", "drong", "parking", "steling", "zoedeling", "draaiing",
                "pergetang", "peeling", "stelling", "zoeking", "drading", "pering", "peiling",
                "stemming", "zoning", "drang", "stiging", "peling", "stering", "zorging",
                "dressing", "stijging", "peling", "stichting", "zuchting", "drieling", "zwijming",
                "penning", "stiering", "zuring", "zwering", "zwaring", "lang","gemeng"};
        return matchesAnyAt(word,ngWords,pos+1,false);
    }

    /**
     * ndst whitelist on the t at pos+3. In vondst the coda starts at 2 and the t is at 5, and
     * vondst spans 0 to 5, so the quad stays together.
     */
    private static boolean exceptionNdst(final StringBuilder word, final int pos){
        String[] ndstWords = new String[]{"vondst"};
        return matchesAnyAt(word,ndstWords,pos+3,false);
    }

    /**
     * Blacklist for a lone w onset. zenuwach with 4 targets the w after zenu, so the split
     * zenu-wach is refused.
     */
    private static boolean exceptionW(final StringBuilder word, final int pos){
        String[] wWords = new String[]{"twitt","getweet","edwon","bezwa","etwijfel","erdwenen",
                "erdwijn","gekweekt","gekwete","gezwaa","gezwam","gezwol","gezwom",
                "ezwore","bezwee","gezweg","gezwan","gezworv","gezwee","zenuwach"};
        int[] wInts = new int[]{1,3,2,3,2,3,3,3,3,3,3,3,3,2,3,3,3,3,3,4};
        return matchesWithLimits(word,wWords,wInts,pos,true);
    }

    private static boolean exceptionNp(final StringBuilder word, final int pos){
        String[] npWords = new String[]{"xxxnp"};
        return matchesAnyAt(word,npWords,pos+1,false);
    }

    /**
     * ngst whitelist on the t at pos+3. From index 5 on, ngst closes a syllable only at the end of
     * angst, hengst, jongst or another entry.
     */
    private static boolean exceptionNgst(final StringBuilder word, final int pos){
        String[] ngstWords = new String[]{"beangst","vangst","hengst","angst","brengst","jongst"};
        return matchesAnyAt(word,ngstWords,pos+3,false);
    }

    /**
     * Rejects the onset ch where nschap or dschap starts two letters before it, that is, when ch
     * follows ns or ds and is followed by ap.
     */
    private static boolean exceptionSchap(final StringBuilder word, final int pos) {
        String[] schapWords = new String[]{"nschap","dschap"};
        int[] schapInts = new int[]{2,2};
        return matchesWithLimits(word,schapWords,schapInts,pos,true);
    }
    private static boolean exceptionPd(final StringBuilder word, final int pos){
        String[] pdWords = new String[]{"xxxpd"};
        return matchesAnyAt(word,pdWords,pos+1,false);
    }

    private static boolean exceptionRdst(final StringBuilder word, final int pos){
        String[] rdstWords = new String[]{"xxxrdst"};
        return matchesAnyAt(word,rdstWords,pos+3,false);
    }

    /**
     * Rejects the onset dj where andje starts two letters before the d, so an|dje is refused.
     */
    private static boolean exceptionAndje(final StringBuilder word, final int pos){
        String[] andjeWords = new String[]{"andje"};
        int[] andjeInts = new int[]{2};
        return matchesWithLimits(word,andjeWords,andjeInts,pos,true);
    }

    /**
     * ps whitelist on the s at pos+1. Past index 4, ps closes a syllable only at the end of rups,
     * strips or another entry.
     */
    private static boolean exceptionPs(final StringBuilder word, final int pos){
        String[] psEnd = new String[]{"ceps","paaps","calyps","beroeps","chips","bups","collaps",
                "rups","drops","drups","scheeps","eclips","princeps","fleps","forceps","gluips",
                "loups","kaaps","kops","gips","chops","paaps","paps","pips","sklaps","prolaps","raps",
                "relaps","rips","mops","schnaps","scraps","strips","synaps","taps","tips","tops"
                ,"eloops","nloops","bips","ellips","rloops","wulps"};
        return matchesAnyAt(word,psEnd,pos+1,false);
    }

    private static boolean exceptionRgst(final StringBuilder word, final int pos){
        String[] rgstWords = new String[]{"xxxrgst"};
        return matchesAnyAt(word,rgstWords,pos+3,false);
    }

    /**
     * Rejects the onset dr when drijd or drech begins at the d; both offsets are 0, so the match
     * starts on the cluster itself.
     */
    private static boolean exceptionDr(final StringBuilder word, final int pos){
        String[] drWords = new String[]{"drijd","drech"};
        int[] drInts = new int[]{0,0};
        return matchesWithLimits(word,drWords,drInts,pos,true);
    }

    /**
     * rp whitelist on the p at pos+1. Past index 4, rp stays a coda only at the end of dorp,
     * scherp, ontwerp or another entry.
     */
    private static boolean exceptionRp(final StringBuilder word, final int pos){
        String[] rpEnd = new String[]{"carp","ontwerp","rwerp","dorp","harp","terp","scherp","worp"
                ,"sjerp","slorp","slurp","wierp","zerp"};
        return matchesAnyAt(word,rpEnd,pos+1,false);
    }

    private static boolean exceptionRpstLate(final StringBuilder word, final int pos){
        String[] rpstWords = new String[]{"xxxrpst"};
        return matchesAnyAt(word,rpstWords,pos+3,false);
    }

    /**
     * Rejects the onset kn where knem starts at the k.
     */
    private static boolean exceptionKn(final StringBuilder word, final int pos){
        String[] knWords = new String[]{"knem"};
        int[] knInts = new int[]{0};
        return matchesWithLimits(word,knWords,knInts,pos,true);
    }

    /**
     * rw whitelist on the w at pos+1: past index 4 only murw ending there keeps it.
     */
    private static boolean exceptionRw(final StringBuilder word, final int pos){
        String[] rwWords = new String[]{"murw"};
        return matchesAnyAt(word,rwWords,pos+1,false);
    }

    /**
     * bh is an onset only where one of these words begins, or where fewer than five letters remain
     * from the b.
     */
    private static boolean exceptionBh(final StringBuilder word, final int pos){
        String[] bhWords = new String[]{"bhagwan","bhang","bheng","bhutaa","bhutan","bhikshu"};
        return matchesAnyAt(word,bhWords,pos,true);
    }

    /**
     * Blacklist for the onset kr. theekrente with 4 and kerkrent with 3 both target the k that
     * starts krent, so the onset kr is refused there.
     */
    private static boolean exceptionKr(final StringBuilder word, final int pos){
        String[] krWords = new String[]{"theekrente","kerkrent"};
        int[] krInts = new int[]{4,3};
        return matchesWithLimits(word,krWords,krInts,pos,true);
    }

    /**
     * sd whitelist on the d at pos+1. Past index 4, sd closes a syllable only at the end of huisd,
     * reisd or another entry.
     */
    private static boolean exceptionSd(final StringBuilder word, final int pos){
        String[] sdEnd = new String[]{"graasd","huisd","reisd","vreesd","waasd","biesd","faasd","kroesd",
                "koosd","sausd","vleesd","suisd","rloosd","vooisd","duusd","deisd","baasd"};
        return matchesAnyAt(word,sdEnd,pos+1,false);
    }

    /**
     * Onset whitelist for ch, used with exceptionSchap. In machine the onset starts at 2 with five
     * letters left, and chine begins there, so ch opens the next syllable.
     */
    private static boolean exceptionCh(final StringBuilder word, final int pos){
        String[] chWords = new String[]{"chador","chagrijn","chakra","chalced","chalco","chaldee","chalet",
                "challen","chambre","chamott","champag","champig","change",
                "chanoek","chanson","champie","champen","chantab","chantag","chanter",
                "chanteu","chaoot","chaoti","chaos","chapero","chardo","charge",
                "charis","charit","charlat","charma","charme","charter","chass",
                "chatte","chauv","chauff","check","chelat","chemic","chemis",
                "chemie","chemo","cheque","cherub","chiaro","chevron","cheste",
                "chican","chihua","chilip","chimpa","chinch","chinee","chine",
                "chinoi","chipp","chipk","chipw","chirur","chocom","cholera",
                "choleri","cholest","choque","chopp","choreo","chocol","chutne",
                "churni","chisch","chys","ching","chaam","chinaa","chelijk",
                "cholog","choloo","chofar","chelen","chelach","chap","chas",
                "chikt","chantee"};
        return matchesAnyAt(word,chWords,pos,true);
    }

    /**
     * Rejects the onset kw in bankwet, where the k sits three letters after the word start, so the
     * split ban-kwet is refused.
     */
    private static boolean exceptionKw(final StringBuilder word, final int pos){
        String[] kwWords = new String[]{"bankwet"};
        int[] kwInts = new int[]{3};
        return matchesWithLimits(word,kwWords,kwInts,pos,true);
    }

    /**
     * sh whitelist on the h at pos+1. Past index 4, sh closes a syllable only at the end of cash,
     * finish or another entry.
     */
    private static boolean exceptionSh(final StringBuilder word, final int pos){
        String[] shEnd = new String[]{"lash","wash","cash","clash","flush","finish",
                "rush","goulash","squash","intosh","foolish","smash","crash"};
        return matchesAnyAt(word,shEnd,pos+1,false);
    }

    /**
     * dh is an onset only where dharma, dhoti, dhow or dhurrie begins, unless fewer than five
     * letters remain.
     */
    private static boolean exceptionDh(final StringBuilder word, final int pos){
        String[] dhWords = new String[]{"dharma", "dhoti", "dhow","dhurrie"};
        return matchesAnyAt(word,dhWords,pos,true);
    }

    /**
     * Blacklist for the onset pl. oplicht with 1 targets the p after o; gespli and gesple with 3
     * target the p after ges.
     */
    private static boolean exceptionPl(final StringBuilder word, final int pos){
        String[] plWords = new String[]{"oplicht","gespli","gesple"};
        int[] plInts = new int[]{1,3,3};
        return matchesWithLimits(word,plWords,plInts,pos,true);
    }

    /**
     * sk whitelist on the k at pos+1. Past index 4, sk closes a syllable only at the end of a
     * listed word such as kiosk or grotesk.
     */
    private static boolean exceptionSk(final StringBuilder word, final int pos){
        String[] skEnd = new String[]{"abesk","terisk","bruusk","burlesk","alesk","wnesk","ntesk","desk",
                "disk","unesk","ntuesk","ntesk","kaësk","mollusk","egask","elisk","alisk",
                "uelesk","aresk","toresk","teresk","anesk","atesk","tuesk","tamarisk",
                "grotesk","kiosk"
        };
        return matchesAnyAt(word,skEnd,pos+1,false);
    }

    /**
     * dj opens a syllable where one of these words begins, or where fewer than five letters
     * remain; exceptionAndje must also pass.
     */
    private static boolean exceptionDjWord(final StringBuilder word, final int pos){
        String[] djWords = new String[]{"djahé","djaksa","djamboe","djarak","djaripesi","djati","djamoe",
                "djellaba","djembé","djeroek","djinn","djibout","djimat","djoeka","djoembi",
                "djoeroe","djogo","djongos","djinten","djent"};
        return matchesAnyAt(word,djWords,pos,true);
    }

    /**
     * Blacklist for the onset pr. opruim with 1 targets the p after o, so the split o-pruim is
     * refused; gesprek and similar words with 3 target the p after ges.
     */
    private static boolean exceptionPr(final StringBuilder word, final int pos) {
        String[] prWords = new String[]{"spreid","gesprek","gespro","bespro","opruim"};
        int[] prInts = new int[]{1,3,3,3,1};
        return matchesWithLimits(word,prWords,prInts,pos,true);
    }
    /**
     * sp whitelist on the p at pos+1, used with exceptionSpGesp. Past index 4, sp closes a
     * syllable only at the end of wesp, gesp, rasp or another entry.
     */
    private static boolean exceptionSp(final StringBuilder word, final int pos){
        String[] spEnd = new String[]{"wesp","hesp","kesp","gesp","rasp"};
        return matchesAnyAt(word,spEnd,pos+1,false);
    }

    /**
     * dw opens a syllable only at the start of a listed word such as dwerg or dwing, unless fewer
     * than five letters remain.
     */
    private static boolean exceptionDw(final StringBuilder word, final int pos){
        String[] dwWords = new String[]{"dwaal","dwaas","dwalen","dwaling","dwalm","dwang","dwarrel",
                "dwars","dwaselijk","dwaze","dweepz","dweil","dwelm","dweper","dweeps",
                "dwerg","dwing","dwong","dwornik","dwijnt","dwijne","dwijni"
        };
        return matchesAnyAt(word,dwWords,pos,true);
    }

    /**
     * Rejects the onset sh in oudsher, where the s sits three letters after the start of oudsher.
     */
    private static boolean exceptionShOudsher(final StringBuilder word, final int pos){
        String[] shudWords = new String[]{"oudsher"};
        int[] shudInts = new int[]{3};
        return matchesWithLimits(word,shudWords,shudInts,pos,true);
    }
    /**
     * wd whitelist on the d at pos+1. Past index 4, wd closes a syllable only at the end of bouwd,
     * trouwd or another entry.
     */
    private static boolean exceptionWd(final StringBuilder word, final int pos){
        String[] wdEnd = new String[]{"ehuwd","sneeuwd","bouwd","nauwd","houwd","klauwd","crowd",
                "trouwd","flauwd","nieuwd","gehuwd"};
        return matchesAnyAt(word,wdEnd,pos+1,false);
    }

    /**
     * fj opens a syllable where fjeld or fjord begins, or where fewer than five letters remain.
     */
    private static boolean exceptionFj(final StringBuilder word, final int pos) {
        String[] fjWords = new String[]{"fjeld","fjord"};
        return matchesAnyAt(word,fjWords,pos,true);
    }

    /**
     * Blacklist for the onset sl. levenslang with 5 targets the s after leven, so the onset sl is
     * refused there; slied and sloos with 0 must start on the s.
     */
    private static boolean exceptionSl(final StringBuilder word, final int pos) {
        String[] slWords = new String[]{"levenslang","slied","sloos","mislope"};
        int[] slInts = new int[]{5,0,0,2};
        return matchesWithLimits(word,slWords,slInts,pos,true);
    }

    /**
     * wn whitelist on the n at pos+1: past index 4 only down ending there keeps it.
     */
    private static boolean exceptionWn(final StringBuilder word, final int pos){
        String[] wnEnd = new String[]{"down"};
        return matchesAnyAt(word,wnEnd,pos+1,false);
    }

    /**
     * gh opens a syllable where one of these words begins, or where fewer than five letters
     * remain.
     */
    private static boolean exceptionGhana(final StringBuilder word, final int pos){
        String[] ghWords = new String[]{"ghana","ghanees","ghanese","ghazel","ghostword","ghazelle","ghibell",
                "ghibil","ghostwriter","ghurka"};
        return matchesAnyAt(word,ghWords,pos,true);
    }

    /**
     * Coda blacklist for a lone b. biblio with 2 targets the second b, so in bibliotheek (cluster
     * bl at 2) the coda b at 2 gives smallStart 0 and the split b|l is refused; fibri works the
     * same way.
     */
    private static boolean exceptionBiblio(final StringBuilder word, final int pos) {
        String[] biblioWords = new String[]{"biblio","fibri"};
        int[] biblioInts=new int[]{2,2};
        return matchesWithLimits(word,biblioWords,biblioInts,pos,false);
    }

    /**
     * Rejects the onset sm where sman starts on the s, or where ijgsmach starts three letters
     * before it.
     */
    private static boolean exceptionSman(final StringBuilder word, final int pos) {
        String[] smanWords = new String[]{"sman","ijgsmach"};
        int[] smanInts=new int[]{0,3};
        return matchesWithLimits(word,smanWords,smanInts,pos,true);
    }

    private static boolean exceptionWp(final StringBuilder word, final int pos){
        String[] wpEnd = new String[]{"xxxwp"};
        return matchesAnyAt(word,wpEnd,pos+1,false);
    }

    /**
     * gn opens a syllable where one of these words begins, or where fewer than five letters
     * remain.
     */
    private static boolean exceptionGn(final StringBuilder word, final int pos){
        String[] gnWords = new String[]{"gnatholo","gneis","gniffel","gnocchi","gnoe","gnokke","gnukke","gnome",
                "gnomi","gnomo","gnoom","gnorre","gnorte","gnoseolo","gnosis",
                "gnosti","gnuiven","gnukken","gnothi"
        };
        return matchesAnyAt(word,gnWords,pos,true);
    }

    /**
     * Coda blacklist for a lone c. emocrat with 3 targets its c; in democratie the cluster cr sits
     * at 4, the coda c at 4 gives smallStart 1, emocrat starts there, and the split c|r is
     * refused.
     */
    private static boolean exceptionEmocrat(final StringBuilder word, final int pos){
        String[] emoCrat = new String[]{"emocrat"};
        int[] emoCratInts=new int[]{3};
        return matchesWithLimits(word,emoCrat,emoCratInts,pos,false);
    }

    /**
     * Rejects the onset sn where snog starts on the s, or where nietsnu starts four letters before
     * it, so niets|nu is kept apart from niet|snu.
     */
    private static boolean exceptionSnog(final StringBuilder word, final int pos) {
        String[] snWords = new String[]{"snog","nietsnu"};
        int[] snInts = new int[]{0,4};
        return matchesWithLimits(word,snWords,snInts,pos,true);
    }

    /**
     * ws whitelist on the s at pos+1. Past index 4, ws closes a syllable only at the end of
     * nieuws, eeuws or another entry.
     */
    private static boolean exceptionWs(final StringBuilder word, final int pos){
        String[] wsEnd = new String[]{"eeuws","nieuws","betuws","litouws","mallows","veluws"};
        return matchesAnyAt(word,wsEnd,pos+1,false);
    }

    /**
     * Onset whitelist for gr. In aangroeien the onset starts at 3 with seven letters left, and
     * groe begins there, so gr opens the next syllable.
     */
    private static boolean exceptionGr(final StringBuilder word, final int pos){
        String[] grWords = new String[]{"graad","graaf","grade","grafe","graag","graai","graal",
                "graan",
                "grane","graat","grabb","gracht","gracie","gradua","gradue","graec","graf",
                "grain","gram","grana","grand","grani","granm","granu","grape","grapj",
                "grapp","gras","grate","grati","graris","grarië","gratu","grauw",
                "grava","grave","gravi","gravu","graze","grazi","greas","green",
                "greep","greff","grego","greid","grein","gremi","grena","grene",
                "grens","grenz","grepe","grepp","greti","gribu","griek","gress",
                "grief","grien","griep","gries","griet","griev","griez","griff",
                "grift","grifw","grijn","grijp","grijs","grijz","gril","grim",
                "grind","gring","grinn","griot","grip","gris","grift","groe",
                "grof","grov","grog","grol","grom","grond","groni","groom",
                "groot","grote","gros","grot","grou","gruis","gruiz","grund",
                "grung","grups","grut","gruw","gruy","grave","grate","grepe",
                "grene","gradi"
        };
        return matchesAnyAt(word,grWords,pos,true);
    }

    /**
     * Coda blacklist for a lone g. In fotograaf the cluster gr sits at 4, the coda g gives
     * smallStart 0, fotogr starts there, and the split g|r is refused.
     */
    private static boolean exceptionFotogr(final StringBuilder word, final int pos){
        String[] fotogrWords = new String[]{"fotogr"};
        int[] fotogrInts=new int[]{4};
        return matchesWithLimits(word,fotogrWords,fotogrInts,pos,false);
    }

    /**
     * Rejects the onset sp where ngspunt starts two letters before it or kspartn one letter before
     * it.
     */
    private static boolean exceptionSpGespann(final StringBuilder word, final int pos){
        String[] spWords = new String[]{"ngspunt","kspartn"};
        int[] spInts = new int[]{2,1};
        return matchesWithLimits(word,spWords,spInts,pos,true);
    }

    /**
     * wt whitelist on the t at pos+1: past index 4 only erwt or trouwt ending there keep it.
     */
    private static boolean exceptionWt(final StringBuilder word, final int pos){
        String[] wtEnd = new String[]{"erwt","trouwt"};
        return matchesAnyAt(word,wtEnd,pos+1,false);
    }

    /**
     * kh opens a syllable where khmer begins, or where fewer than five letters remain.
     */
    private static boolean exceptionKh(final StringBuilder word, final int pos){
        String[] khWords = new String[]{"khmer"};
        return matchesAnyAt(word,khWords,pos,true);
    }

    private static boolean exceptionLOnset(final StringBuilder word, final int pos){
        String[] lWords = new String[]{"xxx"};
        int[] lInts = new int[]{1};
        return matchesWithLimits(word,lWords,lInts,pos,false);
    }

    /**
     * Blacklist for the onset st. lichaamstaal with 7 targets the s after lichaam, so the onset st
     * is refused there and the split falls after the s; rdienste with 5 targets the s after rdien.
     */
    private static boolean exceptionSt(final StringBuilder word, final int pos){
        String[] stWords = new String[]{"lichaamstaal","stest","meestal","rostitu","heerste","rdienste"};
        int[] stInts = new int[]{7,0,3,2,4,5};
        return matchesWithLimits(word,stWords,stInts,pos,true);
    }

    /**
     * zz whitelist on the second z at pos+1. The doubled-letter rule in computeHyphenation does
     * not force zz apart, so this list decides whether zz may close a syllable past index 4.
     */
    private static boolean exceptionZz(final StringBuilder word, final int pos){
        String[] zzEnd = new String[]{"jazz"};
        return matchesAnyAt(word,zzEnd,pos+1,false);
    }

    /**
     * kw opens a syllable where one of these words begins, or where fewer than five letters
     * remain; exceptionKw must also pass.
     */
    private static boolean exceptionKwaad(final StringBuilder word, final int pos){
        String[] kwWords = new String[]{"kwaad","kwaai","kwaak","kwaal","kwaart","kwab","kwacha","kwaddel","kwade",
                "kwadra","kwadre","kwajongen","kwalk","kwak","kwal","kwam","kwans","kwant","kwanza",
                "kwapert","kwapits","kwapoets","kwaps","kwark","kwarr","kwart","kwassie","kwast",
                "kwatong","kwatrijn","kwats","kwatt","kwebb","kweeappel","kweeboom","kweek","kweep",
                "kweel","kweern","kweest","kwekel","kweken","kweker","kwekken","kweldam","kwelder",
                "kwelduivel","kwelen","kwelgeest","kwellat","kwell","kwelm","kwestie","kwets",
                "kwett","kwezel","kwiek","kwier","kwiet","kwijl","kwijn","kwijt","kwink",
                "kwint","kwisp","kwist","kwitan","kwiter","kweten"};
        return matchesAnyAt(word,kwWords,pos,true);
    }

    /**
     * Coda blacklist for a lone m. camouf with 2 targets its m, so in camouflage the m cannot
     * close ca; chaamsd with 4 targets the m in lichaamsdeel.
     */
    private static boolean exceptionChaamsd(final StringBuilder word, final int pos){
        String[] cdWords = new String[]{"chaamsd","camouf"};
        int[] cdInts=new int[]{4,2};
        return matchesWithLimits(word,cdWords,cdInts,pos,false);
    }

    /**
     * Blacklist for the onset th. rechthoe with 4 targets the t after rech, so in rechthoek the
     * onset th is refused; chtheb with 2 targets the t after ch.
     */
    private static boolean exceptionChtheb(final StringBuilder word, final int pos){
        String[] chthebWords = new String[]{"chtheb","rechthoe"};
        int[] chthebInts=new int[]{2,4};
        return matchesWithLimits(word,chthebWords,chthebInts,pos,true);
    }

    private static boolean exceptionChd(final StringBuilder word, final int pos){
        String[] chdWords = new String[]{"xxxchd"};
        return matchesAnyAt(word,chdWords,pos+2,false);
    }

    /**
     * ph opens a syllable where one of these words begins, or where fewer than five letters
     * remain.
     */
    private static boolean exceptionPh(final StringBuilder word, final int pos){
        String[] phWords = new String[]{"philiber","philoso","phone","phrase","phylum","phalans","phallos",
                "phaëton","phaneroz","pharma","pharyn","phoeni","phosphor","phylax",
                "philip","philemon","pharyng"};
        return matchesAnyAt(word,phWords,pos,true);
    }

    /**
     * Coda blacklist for a lone n. ingenom with 4 targets its second n, so in ingenomen that n
     * goes to the onset.
     */
    private static boolean exceptionIngenom(final StringBuilder word, final int pos) {
        String[] ingenomWords = new String[]{"ingenom"};
        int[] ingenomInts=new int[]{4};
        return matchesWithLimits(word,ingenomWords,ingenomInts,pos,false);
    }

    /**
     * Blacklist for the onset tj. kwartje and zachtj with 4 target the t at index 4 of each word.
     */
    private static boolean exceptionTjKwartje(final StringBuilder word, final int pos) {
        String[] tjReal = new String[]{"zachtj","kwartje"};
        int[] tjRealInts=new int[]{4,4};
        return matchesWithLimits(word,tjReal,tjRealInts,pos,true);
    }

    /**
     * chs whitelist on the s at pos+2: past index 4 only goedlachs ending there keeps it.
     */
    private static boolean exceptionGoedlachs(final StringBuilder word, final int pos){
        String[] lsWords = new String[]{"goedlachs"};
        return matchesAnyAt(word,lsWords,pos+2,false);
    }

    /**
     * pn opens a syllable where pneuma, pneumo or pniël begins, or where fewer than five letters
     * remain.
     */
    private static boolean exceptionPn(final StringBuilder word, final int pos){
        String[] pnWords = new String[]{"pneuma","pneumo","pniël"};
        return matchesAnyAt(word,pnWords,pos,true);
    }

    /**
     * Coda blacklist for a lone r. noveren with 4 targets its r, so that r cannot close the
     * syllable there.
     */
    private static boolean exceptionNoveren(final StringBuilder word, final int pos) {
        String[] nWords = new String[]{"noveren"};
        int[] nInts=new int[]{4};
        return matchesWithLimits(word,nWords,nInts,pos,false);
    }

    /**
     * Blacklist for the onset tr. omstreden with 3 targets the t after oms, so the onset tr is
     * refused there; offsets of 1 or 2 target a t right after one or two letters.
     */
    private static boolean exceptionTr(final StringBuilder word, final int pos){
        String[] trWords = new String[]{"omstreden", "strade", "strada", "gestreef", "streve", "estraft",
                "estraff", "struikel",
                "strateg", "nstrue", "nstruct", "verstrooi", "verstrek",
                "estreden", "gestroo", "bestroo"};
        int[] trInts = new int[]{3,1, 1,3,1,2,2,1,1,2,2,4,4,2,3,3};
        return matchesWithLimits(word,trWords,trInts,pos,true);
    }

    /**
     * Coda whitelist for cht on the t at pos+2, used with exceptionCht2. In bevruchting the coda
     * starts at 5 and the t is at 7, and vrucht spans 2 to 7, so cht is kept.
     */
    private static boolean exceptionCht(final StringBuilder word, final int pos) {
        String[] chtEnd = new String[]{"zicht","recht","vrucht","gevecht","plecht","vlucht","tocht","dracht",
                "wicht","macht","sicht","kracht","licht","zucht","knecht","nacht",
                "dacht","ducht","kocht","ticht","bericht","zocht","biecht","bocht",
                "schicht","tocht","bucht","bracht","lucht","dicht","jacht","docht",
                "wrocht","tocht","plicht","richt","ticht","mocht","hecht","slacht",
                "pracht","jicht","richt","secht","zacht","zicht","gracht","vracht",
                "specht","slecht","bacht","gehucht","vlocht"};
        return matchesAnyAt(word,chtEnd,pos+2,false);
    }

    /**
     * ps opens a syllable where one of these words begins, or where fewer than five letters
     * remain.
     */
    private static boolean exceptionPsalm(final StringBuilder word, final int pos){
        String[] psWords = new String[]{"psalm","psalter","pseude","pseudo","psilocy","psittac",
                "psorias","psycha","psyche","psycha","psychi","psycho","psaligra"
                ,"psellism"};
        return matchesAnyAt(word,psWords,pos,true);
    }

    /**
     * Coda blacklist for a lone t. maratho with 4 targets its t, so in marathon the cluster th at
     * 4 is not split as t|h; getrokk and betrokk with 2 target the t after ge or be.
     */
    private static boolean exceptionTw(final StringBuilder word, final int pos){
        String[] twWords = new String[]{"getrokk","betrokk","trisch","scoot","maratho"};
        int[] twInts = new int[]{2,2,0,4,4};
        return matchesWithLimits(word,twWords,twInts,pos,false);
    }

    /**
     * Rejects the onset tw where rtweg starts one letter before the t.
     */
    private static boolean exceptionRtweg(final StringBuilder word, final int pos){
        String[] rtWords = new String[]{"rtweg"};
        int[] rtIts=new int[]{1};
        return matchesWithLimits(word,rtWords,rtIts,pos,true);
    }

    /**
     * cks whitelist on the s at pos+2: past index 4 only bucks, rocks or slacks ending there keep
     * it.
     */
    private static boolean exceptionBucks(final StringBuilder word, final int pos){
        String[] ckWords = new String[]{"bucks","rocks","slacks"};
        return matchesAnyAt(word,ckWords,pos+2,false);
    }

    private static boolean exceptionRh(final StringBuilder word, final int pos){
        String[] rhWords = new String[]{"rhodes","rhône","rhytm","rhenium","rhizop","rhodium","rhön"};
        return matchesAnyAt(word,rhWords,pos,true);
    }

    /**
     * Coda blacklist for a lone w. gewrev with 2 and vrouwen with 4 target the w in each word.
     */
    private static boolean exceptionGewrev(final StringBuilder word, final int pos) {
        String[] gewWords = new String[]{"gewrev", "vrouwen"};
        int[] gewInts=new int[]{2,4};
        return matchesWithLimits(word,gewWords,gewInts,pos,false);
    }

    /**
     * Decides whether the len letters ending at index en may begin a syllable. Each length has its
     * own list: a hit sets true and then lets the cluster's exception method, if it has one,
     * decide, while no hit leaves false. Length 0 is accepted, and more than 4 letters is
     * rejected.
     */
    public static boolean isValidOnset(final StringBuilder builder, final int en, final int len) {
        String[] singles = new String[]{"b","c","d","f","g","h","j","k","l","m",
        "n","p","q","r","s","t","v","w","x","y","z"};
        String[] pairs = new String[]{"bh","bl","br","ch","cl","cr","dh","dj","dr",
        "dw","fj","fl","fr","gh","gl","gn","gr","kh","kl","kn","kr","kw","ph",
        "pl","pn","pr","ps","sj","sk","sc","sh","sl","sm","sn","sr","st","sp",
        "sw","th","tj","tr","tw","vl","vr","wh",
        "wr","zw"
        };
        String[] tripples = new String[]{"chl","chr","cht","dzj","khm","sch","scl","scr",
        "shr","sjw","spl","spr","str","thr"};
        String[] quads = new String[]{"schl","schm","schn","schr","schw"};
        final boolean[] answer = {true};
        // st is the onset start: with en 4 and len 2 the onset covers indices 3 and 4.
        int st=en-len+1;
        switch(len){
            case 0: // No onset so ok
                break;
            case 1:
                answer[0]=false;
                // The loop bounds 21, 47, 14 and 5 are literals equal to the list lengths, so a
                // new list entry needs its bound raised as well, or the entry is not tried.
                for(int i=0; i<21;i++) {
                    // All singles are one letter long, so at most one matches at st and its
                    // verdict stands.
                    if(builder.indexOf(singles[i],st)==st){
                        answer[0]=true;
                        // Letters with no case here, such as b, k or z, pass as soon as they
                        // match.
                        switch(singles[i]) {
                            case "d":
                                answer[0]=exceptionD(builder,st);
                                break;
                            case "f":
                                answer[0]=exceptionF(builder,st);
                                break;
                            case "g":
                                answer[0]=exceptionG(builder,st);
                                break;
                            case "h":
                                answer[0]=exceptionH(builder,st);
                                break;
                            case "j":
                                answer[0]=exceptionJ(builder,st);
                                break;
                            case "l":
                                answer[0]=exceptionL(builder,st);
                                break;
                            case "m":
                                answer[0]=exceptionM(builder,st);
                                break;
                            case "n":
                                answer[0]=exceptionN(builder,st);
                                break;
                            case "p":
                                answer[0]=exceptionP(builder,st);
                                break;
                            case "r":
                                answer[0]=exceptionR(builder,st);
                                break;
                            case "s":
                                answer[0]=exceptionS(builder,st);
                                break;
                            case "t":
                                answer[0]=exceptionT(builder,st);
                                break;
                            case "v":
                                answer[0]=exceptionV(builder,st);
                                break;
                            case "w":
                                answer[0]=exceptionW(builder,st);
                        }
                    }
                }
                break;
            case 2:
                answer[0]=false;
                for(int i=0; i<47;i++) {
                    // Pairs with no case below, such as bl, fr or zw, pass as soon as they match.
                    if(builder.indexOf(pairs[i],st)==st){
                        answer[0]=true;
                        switch(pairs[i]) {
                            case "bh":
                                answer[0]=exceptionBh(builder,st);
                                break;
                            case "ch":
                                // Both checks must pass: ch must begin a listed word, and it must
                                // not sit inside nschap or dschap.
                                answer[0]=exceptionCh(builder,st) && exceptionSchap(builder,st);
                                break;
                            case "dh":
                                answer[0]=exceptionDh(builder,st);
                                break;
                            case "dj":
                                // dj must begin a listed word and must not follow an as in andje.
                                answer[0]=exceptionDjWord(builder,st) && exceptionAndje(builder,st);
                                break;
                            case "dr":
                                answer[0]=exceptionDr(builder,st);
                                break;
                            case "dw":
                                answer[0]=exceptionDw(builder,st);
                                break;
                            case "fj":
                                answer[0]=exceptionFj(builder,st);
                                break;
                            case "gh":
                                answer[0]=exceptionGhana(builder,st);
                                break;
                            case "gn":
                                answer[0]=exceptionGn(builder,st);
                                break;
                            case "gr":
                                answer[0]=exceptionGr(builder,st);
                                break;
                            case "kh":
                                answer[0]=exceptionKh(builder,st);
                                break;
                            case "kn":
                                answer[0]=exceptionKn(builder,st);
                                break;
                            case "kr":
                                answer[0]=exceptionKr(builder,st);
                                break;
                            case "kw":
                                // kw must begin a listed word and must not be the kw of bankwet.
                                answer[0]=exceptionKwaad(builder,st) && exceptionKw(builder,st);
                                break;
                            case "ph":
                                answer[0]=exceptionPh(builder,st);
                                break;
                            case "pl":
                                answer[0]=exceptionPl(builder,st);
                                break;
                            case "pn":
                                answer[0]=exceptionPn(builder,st);
                                break;
                            case "pr":
                                answer[0]=exceptionPr(builder,st);
                                break;
                            case "ps":
                                answer[0]=exceptionPsalm(builder,st);
                                break;
                            case "rh":
                                answer[0]=exceptionRh(builder,st);
                                break;
                            case "rw":
                                answer[0]=exceptionRwanda(builder,st);
                                break;
                            case "sj":
                                answer[0]=exceptionSj(builder,st);
                                break;
                            case "sc":
                                answer[0]=exceptionSc(builder,st);
                                break;
                            case "sh":
                                // sh must begin a listed word and must not be the sh of oudsher.
                                answer[0]=exceptionShList(builder,st) && exceptionShOudsher(builder,st);
                                break;
                            case "sk":
                                answer[0]=exceptionSkList(builder,st);
                                break;
                            case "sl":
                                answer[0]=exceptionSl(builder,st);
                                break;
                            case "sm":
                                // sm must begin a listed word such as smaak and must not fall on
                                // the blacklist of exceptionSman.
                                answer[0]=exceptionSmaList(builder,st) && exceptionSman(builder,st);
                                break;
                            case "sn":
                                answer[0]=exceptionSnaList(builder,st) && exceptionSnog(builder,st);
                                break;
                            case "sp":
                                answer[0]=exceptionSpGespann(builder,st);
                                break;
                            case "sr":
                                answer[0]=exceptionSrAnang(builder,st);
                                break;
                            case "st":
                                answer[0]=exceptionSt(builder,st);
                                break;
                            case "sw":
                                answer[0]=exceptionSwList(builder,st);
                                break;
                            case "th":
                                answer[0]=exceptionChtheb(builder,st);
                                break;
                            case "tj":
                                // tj must begin a listed word and must not sit in zachtj or
                                // kwartje.
                                answer[0]=exceptionTjList(builder,st) && exceptionTjKwartje(builder,st);
                                break;
                            case "tr":
                                answer[0]=exceptionTr(builder,st);
                                break;
                            case "tw":
                                // tw must begin a listed word such as twaalf and must not follow r
                                // in rtweg.
                                answer[0]=exceptionTwList(builder,st) && exceptionRtweg(builder,st);
                                break;
                            case "wh":
                                answer[0]=exceptionWh(builder,st);
                                break;
                            case "wr":
                                answer[0]=exceptionWr(builder,st);
                        }
                    }
                }
                break;
            case 3:
                answer[0]=false;
                for(int i=0; i<14;i++) {
                    if(builder.indexOf(tripples[i],st)==st){
                        answer[0]=true;
                        // Triples without a case, such as sch or str, pass as soon as they match.
                        switch(tripples[i]) {
                            case "chr":
                                answer[0]=exceptionChr(builder,st);
                                break;
                            case "cht":
                                answer[0]=exceptionChtonis(builder,st);
                                break;
                            case "scl":
                                answer[0]=exceptionScl(builder,st);
                                break;
                            case "scr":
                                answer[0]=exceptionScr(builder,st);
                                break;
                            case "spl":
                                answer[0]=exceptionSpl(builder,st);
                                break;
                            case "spr":
                                answer[0]=exceptionSpr(builder,st);
                                break;
                        }
                    }
                }
                break;
            case 4:
                answer[0]=false;
                for(int i=0; i<5;i++) {
                    if(builder.indexOf(quads[i],st)==st){
                        answer[0]=true;
                        // schm, schn and schw have no case and pass as soon as they match.
                        switch(quads[i]) {
                            case "schl":
                                answer[0]=exceptionSchl(builder,st);
                                break;
                            case "schr":
                                answer[0]=exceptionSchr(builder,st);
                                break;
                            case "rpst":
                                answer[0]=exceptionRpst(builder,st);
                                break;
                        }
                    }
                }
                break;
            default:
                //There is no onset with more than 4 consonants
                answer[0]=false;
                break;
        }
        return answer[0];
    }
    /**
     * Decides whether the len letters starting at st may end a syllable, with lists up to five
     * letters. Exception methods receive the coda start; whitelists among them add the coda length
     * minus one to reach its last letter. Length 0 is accepted, and more than 5 letters is
     * rejected.
     */
    private static boolean isValidCoda(final StringBuilder builder, final int st, final int len) {
        String[] singles = new String[]{"b","c","d","f","g","k","l","m",
                "n","p","r","s","t","w","x","z"};
        String[] pairs = new String[]{"bt","ch","ck","ct","ds","dt","fd",
                "fs","ft","gd","gh","gs","gt",
                "hn", "kd","ks","kt","ld","lf","lg","lk","lm",
                "lp","ls","lt","mb","ll","md","mf","mk","mp","ms","mt","nd",
                "ng","nk","np","ns","nt","pd","ps","pt","rd","rf","rg","rk",
                "rp","rm","rn","rs","rt","rw","sd","sh", "sk","sp","st","ts","wd","wn","wp","ws",
                "wt","zz"
                };
        String[] tripples = new String[]{"chd","chs","cht","cks","ckt","cts","dst",
                "fdt","ght","gst","kst","ldt","lds","lfd","lfs","lft","lgd","lgs",
                "lgt","lkd","lks","lkt","lmd","lms","lmt","lpd","lps","lpt","lsd",
                "lst","lts","mdt","mfd","mft","mks","mbt","mpd","mpt","mps","msd",
                "mst","mts","ndt","nds","ngd","ngt","ngs","nkd","nkt","nks","nsd",
                "nst","nts","pds","pdt","pst","pts","rds","rdt","rgd","rgs","rgt",
                "rkd","rks","rkt","rpd","rps","rpt","rsd","rst","rwd","rws","rwt",
                "sdt","skt","spd","spt","wst"};
        String[] quads = new String[]{"chst","ckst","ldst","lfst","lgst","lmst","mkst","mpst","ndst","ngst","nkdt","nsdt","pdst","rdst","rgst","rpst","rwst",
        "chts","rfst"};
        String[] quints = new String[]{"chtst"};
        final boolean[] answer = {true};
        switch(len){
            case 0: // No coda so ok
                break;
            case 1:
                answer[0]=false;
                // The bounds 16, 64, 78, 19 and 1 are literals equal to the list lengths and must
                // grow with them.
                for(int i=0; i<16;i++){
                    if(builder.indexOf(singles[i],st)==st){
                        // The b test comes first, and its else branch sets true for every other
                        // letter; the ifs below then overwrite that with the letter's own
                        // exception. d, f, k, p, s, x and z have none and pass.
                        if(singles[i].equals("b")){
                            answer[0]=exceptionEmocrat2(builder,st) && exceptionBiblio(builder,st);
                        }else{
                            answer[0]=true;
                        }
                        if(singles[i].equals("c")){
                            answer[0]=exceptionCEnding(builder,st) && exceptionEmocrat(builder,st);
                        }
                        if(singles[i].equals("g")){
                            answer[0]=exceptionFotogr(builder,st);
                        }
                        if(singles[i].equals("l")){
                            answer[0]=exceptionLOnset(builder,st);
                        }
                        if(singles[i].equals("m")){
                            answer[0]=exceptionChaamsd(builder,st);
                        }
                        if(singles[i].equals("n")){
                            answer[0]=exceptionIngenom(builder,st);
                        }
                        if(singles[i].equals("r")){
                            answer[0]=exceptionNoveren(builder,st);
                        }
                        if(singles[i].equals("t")){
                            answer[0]=exceptionTw(builder,st);
                        }
                        if(singles[i].equals("w")){
                            answer[0]=exceptionGewrev(builder,st);
                        }
                    }
                }
                break;
            case 2:
                answer[0]=false;
                for(int i=0; i<64;i++) {
                    if(builder.indexOf(pairs[i],st)==st){
                        // Same pattern as for singles: bt is tested first, the else sets true, and
                        // later ifs replace it. Pairs without an if, such as ft, nd or rt, pass as
                        // soon as they match.
                        if(pairs[i].equals("bt")){
                            answer[0]=exceptionBt(builder,st);
                        }else{
                            answer[0]=true;
                        }
                        if(pairs[i].equals("ch")){
                            // ch passes when it ends a listed word, or lies before index 4, and
                            // exceptionChAlt finds none of its words around it.
                            answer[0]=exceptionChRule(builder,st) && exceptionChAlt(builder,st);
                        }
                        if(pairs[i].equals("ck")){
                            answer[0]=exceptionCkRule(builder,st) && exceptionCk(builder,st);
                        }
                        if(pairs[i].equals("ct")){
                            answer[0]=exceptionCtRule(builder,st) && exceptionCt(builder,st);
                        }
                        if(pairs[i].equals("ds")){
                            answer[0]=exceptionDs(builder,st);
                        }
                        if(pairs[i].equals("dt")){
                            answer[0]=exceptionDt(builder,st);
                        }
                        if(pairs[i].equals("fd")){
                            answer[0]=exceptionFd(builder,st);
                        }
                        if(pairs[i].equals("fs")){
                            answer[0]=exceptionFs(builder,st);
                        }
                        if(pairs[i].equals("gh")){
                            answer[0]=exceptionGh(builder,st);
                        }
                        if(pairs[i].equals("gs")){
                            answer[0]=exceptionGs(builder,st);
                        }
                        if(pairs[i].equals("gt")){
                            answer[0]=exceptionGt(builder,st);
                        }
                        if(pairs[i].equals("hn")){
                            answer[0]=exceptionHn(builder,st);
                        }
                        if(pairs[i].equals("kd")){
                            answer[0]=exceptionKd(builder,st);
                        }
                        if(pairs[i].equals("ks")){
                            answer[0]=exceptionKs(builder,st) && exceptionKsNgrijk(builder,st);
                        }
                        if(pairs[i].equals("lf")){
                            answer[0]=exceptionLf(builder,st);
                        }
                        if(pairs[i].equals("lg")){
                            answer[0]=exceptionLg(builder,st);
                        }
                        if(pairs[i].equals("ll")){
                            // ll must pass the bull whitelist and must not be preceded by u, a or
                            // o and followed by e.
                            answer[0]=exceptionLl(builder,st) && exceptionLl2(builder,st);
                        }
                        if(pairs[i].equals("lm")){
                            answer[0]=exceptionLm(builder,st);
                        }
                        if(pairs[i].equals("lp")){
                            answer[0]=exceptionLp(builder,st);
                        }
                        if(pairs[i].equals("ls")){
                            answer[0]=exceptionLs(builder,st);
                        }
                        if(pairs[i].equals("lt")){
                            answer[0]=exceptionLt(builder,st);
                        }
                        if(pairs[i].equals("mf")){
                            answer[0]=exceptionMf(builder,st);
                        }
                        if(pairs[i].equals("mk")){
                            answer[0]=exceptionMk(builder,st);
                        }
                        if(pairs[i].equals("ms")){
                            answer[0]=exceptionMs(builder,st);
                        }
                        if(pairs[i].equals("mt")){
                            answer[0]=exceptionMt(builder,st);
                        }
                        if(pairs[i].equals("ng")){
                            // ng must end a listed word once its g is at index 5 or later, and
                            // must not fall on exceptionNgCluster's blacklist.
                            answer[0]=exceptionNg(builder,st) && exceptionNgCluster(builder,st);
                        }
                        if(pairs[i].equals("np")){
                            answer[0]=exceptionNp(builder,st);
                        }
                        if(pairs[i].equals("nt")){
                            answer[0]=exceptionNt2(builder,st);
                        }
                        if(pairs[i].equals("pd")){
                            answer[0]=exceptionPd(builder,st);
                        }
                        if(pairs[i].equals("ps")){
                            answer[0]=exceptionPs(builder,st);
                        }
                        if(pairs[i].equals("rp")){
                            answer[0]=exceptionRp(builder,st);
                        }
                        if(pairs[i].equals("rs")){
                            answer[0]=exceptionRs(builder,st);
                        }
                        if(pairs[i].equals("rw")){
                            answer[0]=exceptionRw(builder,st);
                        }
                        if(pairs[i].equals("sd")){
                            answer[0]=exceptionSd(builder,st);
                        }
                        if(pairs[i].equals("sh")){
                            answer[0]=exceptionSh(builder,st);
                        }
                        if(pairs[i].equals("sk")){
                            answer[0]=exceptionSk(builder,st);
                        }
                        if(pairs[i].equals("sp")){
                            answer[0]=exceptionSp(builder,st) && exceptionSpGesp(builder,st);
                        }
                        if(pairs[i].equals("st")){
                            answer[0]=exceptionStBlock(builder,st);
                        }
                        if(pairs[i].equals("wd")){
                            answer[0]=exceptionWd(builder,st);
                        }
                        if(pairs[i].equals("wn")){
                            answer[0]=exceptionWn(builder,st);
                        }
                        if(pairs[i].equals("wp")){
                            answer[0]=exceptionWp(builder,st);
                        }
                        if(pairs[i].equals("ws")){
                            answer[0]=exceptionWs(builder,st);
                        }
                        if(pairs[i].equals("wt")){
                            answer[0]=exceptionWt(builder,st);
                        }
                        if(pairs[i].equals("zz")){
                            answer[0]=exceptionZz(builder,st);
                        }
                    }
                }
                break;
            case 3:
                answer[0]=false;
                for(int i=0; i<78;i++) {
                    if(builder.indexOf(tripples[i],st)==st){
                        // chd is tested first, and every other triple starts from true before its
                        // own if, if any, replaces it.
                        if(tripples[i].equals("chd")){
                            answer[0]=exceptionChd(builder,st);
                        }else{
                            answer[0]=true;
                        }
                        if(tripples[i].equals("cht")){
                            // cht must end a listed word past index 4 and must not sit in one of
                            // exceptionCht2's words.
                            answer[0]=exceptionCht(builder,st) && exceptionCht2(builder,st);
                        }
                        if(tripples[i].equals("ckt")){
                            answer[0]=exceptionCkt(builder,st);
                        }
                        if(tripples[i].equals("dst")){
                            answer[0]=exceptionDst(builder,st);
                        }
                        if(tripples[i].equals("gst")){
                            answer[0]=exceptionGst(builder,st);
                        }
                        if(tripples[i].equals("kst")){
                            answer[0]=exceptionKst(builder,st);
                        }
                        if(tripples[i].equals("lsd")){
                            answer[0]=exceptionLsd(builder,st);
                        }
                        if(tripples[i].equals("lst")){
                            answer[0]=exceptionLst(builder,st);
                        }
                        if(tripples[i].equals("msd")){
                            answer[0]=exceptionMsd(builder,st);
                        }
                        if(tripples[i].equals("mst")){
                            answer[0]=exceptionMst(builder,st);
                        }
                        if(tripples[i].equals("nsd")){
                            answer[0]=exceptionNsd(builder,st);
                        }
                        if(tripples[i].equals("nst")){
                            answer[0]=exceptionNst(builder,st) && exceptionRdienste(builder,st);
                        }
                        if(tripples[i].equals("pst")){
                            answer[0]=exceptionPst(builder,st);
                        }
                        if(tripples[i].equals("rst")){
                            // rst must end a listed word past index 4 and must not sit in
                            // onderste, heerste or another verst-style entry.
                            answer[0]=exceptionRst(builder,st) && exceptionVerst(builder,st);
                        }
                        if(tripples[i].equals("chs")){
                            answer[0]=exceptionGoedlachs(builder,st);
                        }
                        if(tripples[i].equals("cks")){
                            answer[0]=exceptionBucks(builder,st);
                        }
                        if(tripples[i].equals("cts")){
                            answer[0]=exceptionCts(builder,st);
                        }
                        if(tripples[i].equals("lds")){
                            answer[0]=exceptionLds(builder,st);
                        }
                        if(tripples[i].equals("lfs")){
                            answer[0]=exceptionLfs(builder,st);
                        }
                        if(tripples[i].equals("lts")){
                            answer[0]=exceptionLts(builder,st);
                        }
                        if(tripples[i].equals("mps")){
                            answer[0]=exceptionMps(builder,st);
                        }
                        if(tripples[i].equals("nds")){
                            answer[0]=exceptionNds(builder,st);
                        }
                        if(tripples[i].equals("ngs")){
                            answer[0]=exceptionNgs(builder,st) && exceptionNgstelse(builder,st);
                        }
                        if(tripples[i].equals("nks")){
                            answer[0]=exceptionNks(builder,st);
                        }
                        if(tripples[i].equals("nts")){
                            answer[0]=exceptionNts(builder,st);
                        }
                        if(tripples[i].equals("pts")){
                            answer[0]=exceptionPts(builder,st);
                        }
                        if(tripples[i].equals("rds")){
                            answer[0]=exceptionAards(builder,st);
                        }
                        if(tripples[i].equals("rgs")){
                            answer[0]=exceptionRgs(builder,st);
                        }
                        if(tripples[i].equals("rks")){
                            answer[0]=exceptionRks(builder,st);
                        }
                        if(tripples[i].equals("rpt")){
                            answer[0]=exceptionRpt(builder,st);
                        }
                    }
                }
                break;
            case 4:
                answer[0]=false;
                for(int i=0; i<19;i++) {
                    if(builder.indexOf(quads[i],st)==st){
                        // chst is tested first, and every other quad starts from true before its
                        // own if, if any, replaces it; ngst and ndst carry real word lists.
                        if(quads[i].equals("chst")){
                            answer[0]=exceptionChst(builder,st);
                        }else{
                            answer[0]=true;
                        }
                        if(quads[i].equals("ckst")){
                            answer[0]=exceptionCkst(builder,st);
                        }
                        if(quads[i].equals("ldst")){
                            answer[0]=exceptionLdst(builder,st);
                        }
                        if(quads[i].equals("mpst")){
                            answer[0]=exceptionMpst(builder,st);
                        }
                        if(quads[i].equals("ndst")){
                            answer[0]=exceptionNdst(builder,st);
                        }
                        if(quads[i].equals("ngst")){
                            answer[0]=exceptionNgst(builder,st);
                        }
                        if(quads[i].equals("rdst")){
                            answer[0]=exceptionRdst(builder,st);
                        }
                        if(quads[i].equals("rgst")){
                            answer[0]=exceptionRgst(builder,st);
                        }
                        if(quads[i].equals("lfst")){
                            answer[0]=exceptionLfst(builder,st);
                        }
                        if(quads[i].equals("lgst")){
                            answer[0]=exceptionLgst(builder,st);
                        }
                        if(quads[i].equals("lmst")){
                            answer[0]=exceptionLmst(builder,st);
                        }
                        if(quads[i].equals("mkst")){
                            answer[0]=exceptionMkst(builder,st);
                        }
                        if(quads[i].equals("chts")){
                            answer[0]=exceptionChts(builder,st);
                        }
                        if(quads[i].equals("rpst")){
                            answer[0]=exceptionRpstLate(builder,st);
                        }
                    }
                }
                break;
            case 5:
                answer[0]=false;
                // chtst is the only five-letter coda in the list, so the loop runs once.
                for(int i=0; i<1;i++) {
                    if (builder.indexOf(quints[i], st) == st) {
                        answer[0]=true;
                    }
                }
                break;
            default:
                //There is no coda with more than 5 consonants
                answer[0]=false;
                break;
        }
        return answer[0];
    }

    /**
     * Rates each split by its coda: slot i holds the weight of the i-letter coda that starts at
     * start, and slot 0 holds 0 for no coda. Weights line up entry by entry with their lists, for
     * example n 23, ng 22, nd 10, cht 57, ngst 72.
     */
    private static int[] scoreCoda(final StringBuilder word, final int start, final int end, final int len){
        // Slots default to -100, so a coda without a listed weight, or one longer than 4 letters,
        // counts as strongly unfavoured.
        int[] scores={-100,-100,-100,-100,-100,-100,-100,-100,-100,-100,-100,-100};
        String[] singles = new String[]{"b","c","d","f","g","k","l","m","n","p","r","s","t","w","x","z"};
        int[] singleScores = new int[]{0,0,9,2,10,6,8,4,23,2,13,9,13,1,0,0};
        String[] pairs = new String[]{"bt","ch","ck","ct","ds","dt","fd","fs","ft","gd","gh","gs","gt","hn","kd","ks",
                "kt","ld","lf","lg","lk","lm","lp","ls","lt","mb","md","mf","mk","mp","ms","mt","nd",
                "ng","nk","np","ns","nt","pd","ps","pt","rd","rf","rg","rk","rp","rm","rs","rt","rw",
                "sd","sh","sk","sp","st","ts","wd","wp","ws","wt","zz"};
        int[] pairScores = new int[]{0,10,1,1,1,0,1,0,1,1,0,0,0,0,0,1,1,3,1,0,1,1,0,1,1,0,1,0,0,1,0,0,
                10,22,2,0,4,8,0,1,0,6,1,0,2,0,1,2,3,0,0,0,0,0,10,2,0,0,0,0,0};
        String[] tripples = new String[]{"chd","chs","cht","cks","ckt","cts","dst","fdt","ght","gst","kst","ldt","lds",
                "lfd","lfs","lft","lgd","lgs","lgt","lkd","lks","lkt","lmd","lms","lmt","lpd","lps","lpt",
                "lsd","lst","lts","mdt","mfd","mft","mks","mpd","mpt","mps","msd","mst","mts","ndt","nds",
                "ngd","ngt","ngs","nkd","nkt","nks","nsd","nst","nts","pds","pdt","pst","pts","rds","rdt",
                "rgd","rgs","rgt","rkd","rks","rkt","rpd","rps","rpt","rsd","rst","rwd","rws","rwt","sdt",
                "skt","spd","spt","wst"};
        int[] trippleScores = new int[]{0,0,57,0,0,0,0,0,1,2,1,0,0,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0,0,0,0,0,0,
                0,0,0,1,0,0,2,0,0,5,0,0,2,0,1,0,0,13,1,0,0,0,0,1,0,0,0,0,0,0,3,0,1,0,
                0,4,0,0,0,0,0,0,0,0};
        String[] quads = new String[]{"chst","ckst","ldst","lfst","lgst","lmst","mkst","mpst","ndst","ngst","nkdt","nsdt",
                "pdst","rdst","rgst","rpst","rwst","chts","rfst"};
        int[] quadScores = new int[]{0,0,0,0,0,0,0,0,3,72,0,0,0,0,0,0,0,22,3};
        // Each length is looked up on its own at start; the letters that follow play no part.
        for(int i=0; i<=len; i++){
            switch(i){
                case 0:
                    scores[i]=0;
                    break;
                case 1:
                    for(int j=0; j<16; j++){
                        if(word.indexOf(singles[j],start)==start){
                            scores[i]=singleScores[j];
                        }
                    }
                    break;
                case 2:
                    for(int j=0; j<61; j++){
                        if(word.indexOf(pairs[j],start)==start){
                            scores[i]=pairScores[j];
                        }
                    }
                    break;
                case 3:
                    for(int j=0; j<77; j++){
                        if(word.indexOf(tripples[j],start)==start){
                            scores[i]=trippleScores[j];
                        }
                    }
                    break;
                case 4:
                    for(int j=0; j<19; j++){
                        if(word.indexOf(quads[j],start)==start){
                            scores[i]=quadScores[j];
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return scores;
    }

    /**
     * Mirrors scoreCoda for onsets while keeping the split index: at split i the onset is the last
     * len-i letters, and its weight lands in scores[i]. Weights such as st 13, sch 63 and schr 87
     * favour keeping these clusters whole at the start of a syllable, and split len, with an empty
     * onset, scores 0.
     */
    private static int[] scoreOnset(final StringBuilder word, final int start, final int end, final int len){
        int[] scores={-100,-100,-100,-100,-100,-100,-100,-100,-100,-100,-100,-100};
        String[] singles = new String[]{"b","c","d","f","g","h","j","k","l","m","n","p","q","r","s","t","v","w","x",
                "y","z"};
        int[] singleScores = new int[]{9,5,6,3,7,5,1,7,4,6,3,8,0,5,12,6,8,4,0,0,3};
        String[] pairs = new String[]{"bh","bl","br","ch","cl","cr","dh","dj","dr","dw","fj","fl","fr","gh","gl","gn",
                "gr","kh","kl","kn","kr","kw","ph","pl","pn","pr","ps","sj","sk","sc","sh","sl","sm",
                "sn","sr","st","sp","sw","th","tj","tr","tw","vl","vr","wh","wr","zw"};
        int[] pairScores = new int[]{0,3,4,3,1,1,0,0,3,1,0,2,2,0,2,0,5,0,4,1,4,1,0,4,0,8,1,0,0,10,1,4,1,
                2,0,13,6,0,2,0,5,1,2,2,0,0,2};
        String[] tripples = new String[]{"chl","chr","cht","dzj","khm","sch","scl","scr","shr","sjw","spl","spr","str",
                "thr"};
        int[] trippleScores = new int[]{1,4,0,0,0,63,0,2,0,0,2,7,21,0};
        String[] quads = new String[]{"schl","schm","schn","schr","schw"};
        int[] quadScores = new int[]{2,3,3,87,5};
        for(int i=0; i<=len; i++){
            // For len 3 and i 1, the onset is two letters starting at end-1.
            int onsetLength = len - i;
            int onsetStart = end - onsetLength + 1;
            switch(onsetLength){
                case 0:
                    scores[i]=0;
                    break;
                case 1:
                    for(int j=0; j<21; j++){
                        if(word.indexOf(singles[j],onsetStart)==onsetStart){
                            scores[i]=singleScores[j];
                        }
                    }
                    break;
                case 2:
                    for(int j=0; j<47; j++){
                        if(word.indexOf(pairs[j],onsetStart)==onsetStart){
                            scores[i]=pairScores[j];
                        }
                    }
                    break;
                case 3:
                    for(int j=0; j<14; j++){
                        if(word.indexOf(tripples[j],onsetStart)==onsetStart){
                            scores[i]=trippleScores[j];
                        }
                    }
                    break;
                case 4:
                    for(int j=0; j<5; j++){
                        if(word.indexOf(quads[j],onsetStart)==onsetStart){
                            scores[i]=quadScores[j];
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return scores;
    }

    // Result[0]: 0 = no s-cluster, 1 = split after the s, 2 = split before the s; result[1]: offset of the s
    private static int[] classifySibilant(final StringBuilder word, final int start, final int end, final int len){
        // Looks the whole cluster up in the 3-, 4- or 5-letter list; other lengths never match. On
        // a hit kind starts at 1 and becomes 2 when a listed suffix sits just before the cluster
        // or the word begins with be, ge or ver, and the second slot carries the offset of the
        // first s. Without a hit kind is 0 and the second slot holds start, which
        // computeHyphenation does not read.
        int[] answer={0,0,0,0};
        String[] tripples = new String[]{"lsd","msd","nsd","rsd","dsl","fsl","gsl","ksl","msl","nsl","psl","rsl","tsl","wsl",
                "dst","fst","gst","kst","lst","mst","nst","pst","rst","tst","wst","fsp"};
        String[] quads = new String[]{"chsl","cksl","ctsl","ldsl","chsm","cksm","ctsm","ldsm","chsn","cksn","ctsn","ldsn",
                "chsp","cksp","ctsp","ldsp","ltsl","ltsm","ltsn","ltsp","mpsl","mpsm","mpsn","mpsp","ndsl",
                "ndsm","ndsn","ndsp","ngsl","ngsm","ngsn","ngsp","nksl","nksm","nksn","nksp","ntsl","ntsm",
                "ntsn","ntsp","ptsl","ptsm","ptsn","ptsp","rdsl","rdsm","rdsn","rdsp","rgsl","rgsm","rgsn",
                "rgsp","rksl","rksm","rksn","rksp","chst","ckst","ctst","ldst","ltst","mpst","ndst","ngst",
                "nkst","ntst","ptst","rdst","rgst","rkst","dsch","fsch","gsch","ksch","lsch","msch","nsch",
                "psch","rsch","tsch","wsch","lsdr","msdr","nsdr","rsdr","lsdw","msdw","nsdw","rsdw","dstr",
                "fstr","gstr","kstr","lstr","mstr","nstr","pstr","rstr","tstr","wstr","ngsg"};
        String[] quints = new String[]{"chsch","cksch","ctsch","ldsch","ltsch","mpsch","ndsch","ngsch","nksch","ntsch",
                "ptsch","rdsch","rgsch","rksch","chstr","ckstr","ctstr","ldstr","ltstr","mpstr","ndstr",
                "ngstr","nkstr","ntstr","ptstr","rdstr","rgstr","rkstr"};
        // suffixOffsets[i] is how many of suffixes[i]'s last letters overlap the cluster start;
        // both arrays must stay in step.
        String[] suffixes = new String[]{"heids","ings","teits","bedrijfs","eur","ier","aar"};
        int[] suffixOffsets = new int[]{2,3,2,2,1,1,1};
        String[] prefixes = new String[]{"be","ge","ver"};
        boolean clusterFound=false;
        switch(len){
            case 3:
                for(int i=0; i<26; i++){
                    if(word.indexOf(tripples[i],start)==start){
                        clusterFound=true;
                        break;
                    }
                }
                break;
            case 4:
                for(int i=0; i<101; i++){
                    if(word.indexOf(quads[i],start)==start){
                        clusterFound=true;
                        break;
                    }
                }
                break;
            case 5:
                for(int i=0; i<28; i++){
                    if(word.indexOf(quints[i],start)==start){
                        clusterFound=true;
                        break;
                    }
                }
                break;
            default:
                break;
        }
        int kind;
        int position=start;
        if(clusterFound){
            // Offset of the first s from start. computeHyphenation only calls this after checking
            // that this s lies inside the cluster.
            int sOffset=word.indexOf("s",start)-start;
            kind=1;
            for(int i=0; i<7; i++){
                // Places the suffix so that its last suffixOffsets[i] letters begin the cluster.
                // heids with 2 starts three letters before start; in vrijheidsliefde, with start
                // 7, heids starts at 4 and its ds opens the cluster, so kind becomes 2.
                int suffixStart=start-suffixes[i].length()+suffixOffsets[i];
                // When the suffix would begin before the word, the test moves to index 0, where
                // the suffix must then begin the word.
                if(suffixStart<0){
                    suffixStart=0;
                }
                if(word.indexOf(suffixes[i],suffixStart)==suffixStart){
                    kind=2;
                }
            }
            for(int i=0; i<3; i++){
                // The prefix test is on the whole word at index 0, not relative to the cluster.
                if(word.indexOf(prefixes[i])==0){
                    kind=2;
                }
            }
            // The s offset is relative to start, which is how computeHyphenation indexes its split
            // arrays.
            position=sOffset;
        }else{
            kind=0;
        }
        answer[0]=kind;
        answer[1]=position;
        return answer;
    }

    /**
     * ckt whitelist on the t at pos+2: past index 4 only verrückt ending there keeps it.
     */
    private static boolean exceptionCkt(final StringBuilder word, final int pos){
        String[] cktWords = new String[]{"verr\u00fcckt"};
        return matchesAnyAt(word,cktWords,pos+2,false);
    }

    private static boolean exceptionRwanda(final StringBuilder word, final int pos){
        String[] rwWords = new String[]{"rwanda","rwande"};
        return matchesAnyAt(word,rwWords,pos,true);
    }

    /**
     * Coda blacklist for ch. licha with 2 targets the c after li, so in lichaam ch cannot close
     * li; chante and chanta with 0 must start on the c.
     */
    private static boolean exceptionChAlt(final StringBuilder word, final int pos){
        String[] chWords = new String[]{"chisch","oaches","oachin","licha","machin","rechto","lachel",
                "psycho","huich","gechap","gechas","gechik","chante","chanta"};
        int[] chInts = new int[]{0,2,2,2,2,2,2,3,3,2,2,2,0,0};
        return matchesWithLimits(word,chWords,chInts,pos,false);
    }

    /**
     * cts whitelist on the s at pos+2: past index 4 only abstracts ending there keeps it.
     */
    private static boolean exceptionCts(final StringBuilder word, final int pos){
        String[] ctsWords = new String[]{"abstracts"};
        return matchesAnyAt(word,ctsWords,pos+2,false);
    }

    /**
     * sc opens a syllable where one of these words begins, or where fewer than five letters
     * remain.
     */
    private static boolean exceptionSc(final StringBuilder word, final int pos){
        String[] scWords = new String[]{"scabi","scabreu","scafand","scagliol","scala","scalp","scampi","scan",
                "scapin","scapul","scarab","scaramou","scarific","scatol","scatom","scatool","scatt",
                "scenari","scene","sc\u00e8ne","scenerie","scenery","scenisch","scenogr","scepsis",
                "sceptic","sceptis","science","sci\u00ebnti","sciento","scifari","scilicet","scintigr",
                "scintill","sciopt","scolar","scoliose","scolopend","scone","sconto","scontre","scoop",
                "scooter","scope","scopie","scopis","scopola","scorbu","score","scoring","scotch",
                "scotis","scotoom","scout","scuba","scudo","scudrak","scull","sculps","sculptu",
                "sculpte","scurri","scylla","scyth"};
        return matchesAnyAt(word,scWords,pos,true);
    }

    /**
     * Coda blacklist for ck: checken with 3 targets its second c, so ck cannot close che there.
     */
    private static boolean exceptionCk(final StringBuilder word, final int pos){
        String[] ckWords = new String[]{"checken"};
        int[] ckInts = new int[]{3};
        return matchesWithLimits(word,ckWords,ckInts,pos,false);
    }

    /**
     * dst whitelist on the t at pos+2. In vondst the coda starts at 3 and the t is at 5, and
     * vondst spans 0 to 5, so dst is kept.
     */
    private static boolean exceptionDst(final StringBuilder word, final int pos){
        String[] dstWords = new String[]{"vondst"};
        return matchesAnyAt(word,dstWords,pos+2,false);
    }

    /**
     * sh opens a syllable where one of these words begins, or where fewer than five letters
     * remain; exceptionShOudsher must also pass.
     */
    private static boolean exceptionShList(final StringBuilder word, final int pos){
        String[] shWords = new String[]{"shabby","shabu","shaddo","shading","shake","shaky","shampo","shangha",
                "shanty","shape","shawl","sharia","sharon","sharpi","shedbo","sheet","shell","shelter",
                "shelti","sherard","sheriff","sherpa","sherry","shetland","shiatsu","shigell","shikara",
                "shiling","shilling","shimmy","shingle","shinto","shirt","shoarma","shock","shogi",
                "shogun","shoot","shoppe","shoppi","shorange","short","shotte","shovel","show",
                "shuffel","shuffle","shungiet","shunt","shutt","shops"};
        return matchesAnyAt(word,shWords,pos,true);
    }

    /**
     * Coda blacklist for ct. ctie with 0 targets ct followed by ie: in actie the coda ct at 1 is
     * refused, c alone passes, onset t passes, and split 1 is the only one left, giving ac-tie at
     * 100.
     */
    private static boolean exceptionCt(final StringBuilder word, final int pos){
        String[] ctWords = new String[]{"ctie","ecteerd","nducteu","pectere","fection"};
        int[] ctInts = new int[]{0,1,3,2,2};
        return matchesWithLimits(word,ctWords,ctInts,pos,false);
    }

    /**
     * gst whitelist on the t at pos+2. In hoogste the coda starts at 3 and the t is at 5, and
     * hoogst spans 0 to 5, so gst is kept.
     */
    private static boolean exceptionGst(final StringBuilder word, final int pos){
        String[] gstWords = new String[]{"aardigst","heiligst","hoogst","dertigst","enigst","oogst"};
        return matchesAnyAt(word,gstWords,pos+2,false);
    }

    /**
     * sj opens a syllable where one of these words begins, or where fewer than five letters
     * remain.
     */
    private static boolean exceptionSj(final StringBuilder word, final int pos){
        String[] sjWords = new String[]{"sjaal","sjabloon","sjabbat","sjabrak","sjacheren","sjah","sjako",
                "sjalet","sjalom","sjamaan","sjanker","sjasliek","sjees","sjeik","sjemig","sjekel",
                "sjeu","sjezen","sjibbolet","sjiek","sjiitisch","sjoel","sjoege","sjoemelen","sjofar",
                "sjofel","sjokken","sjonge","sjouwen","sjwa"};
        return matchesAnyAt(word,sjWords,pos,true);
    }

    /**
     * Coda blacklist for ks. In belangrijkste the cluster kst starts at 9 and ngrijkste starts at
     * 4, five letters before, so ks cannot close the syllable there.
     */
    private static boolean exceptionKsNgrijk(final StringBuilder word, final int pos){
        String[] ksWords = new String[]{"ngrijkste"};
        int[] ksInts = new int[]{5};
        return matchesWithLimits(word,ksWords,ksInts,pos,false);
    }

    /**
     * kst whitelist on the t at pos+2. Past index 4, kst closes a syllable only at the end of
     * tekst, gewiekst or another entry.
     */
    private static boolean exceptionKst(final StringBuilder word, final int pos){
        String[] kstWords = new String[]{"elijkst","tekst","sekst","gewiekst"};
        return matchesAnyAt(word,kstWords,pos+2,false);
    }

    /**
     * sk opens a syllable where one of these words begins, or where fewer than five letters
     * remain.
     */
    private static boolean exceptionSkList(final StringBuilder word, final int pos){
        String[] skWords = new String[]{"skaat","skald","skeet","skate","skeele","skelet","skelter","sketch",
                "ski\u00eb","skiff","skiest","skivak","skigeb","skihut","skikle","skilera","skilope",
                "skikamp","skilift","skilat","skimm","skinboard","skinhead","skink","skinpak","skipak",
                "skipas","skipiste","skippe","skippy","skischan","skischoen","skisport","skistok",
                "skispri","skiuitr","skiverh","skivlieg","skiwand","skolion","skunk","sk\u00fbtsje",
                "skybox","skyline","skyscraper","skylab"};
        return matchesAnyAt(word,skWords,pos,true);
    }

    /**
     * Coda blacklist for ll: ulle, alle and olle with 1 target the first l after u, a or o when an
     * e follows the pair.
     */
    private static boolean exceptionLl2(final StringBuilder word, final int pos){
        String[] llWords = new String[]{"ulle","alle","olle"};
        int[] llInts = new int[]{1,1,1};
        return matchesWithLimits(word,llWords,llInts,pos,false);
    }

    /**
     * lds whitelist on the s at pos+2: past index 4 only evelds or werelds ending there keep it.
     */
    private static boolean exceptionLds(final StringBuilder word, final int pos){
        String[] ldsWords = new String[]{"evelds","werelds"};
        return matchesAnyAt(word,ldsWords,pos+2,false);
    }

    /**
     * sm opens a syllable where one of these words begins, or where fewer than five letters
     * remain; exceptionSman must also pass.
     */
    private static boolean exceptionSmaList(final StringBuilder word, final int pos){
        String[] smWords = new String[]{"smaad","smaak","smaals","smacht","smade","smakbord","smakelijk",
                "smakeloos","smaken","smakgr","smakk","smakm","smaks","smakt","smakw","smakz","smalbl",
                "smalde","smaldi","smaldo","smalen","smalf","smalh","small","smalne","smalr","smalsp",
                "smalst","smalt","smarag","smarot","smart","smash","smeden","smeder","smedig","smeed",
                "smeeg","smeek","smeer","smeet","smegm","smeier","smekel","smeker","smekin","smekk",
                "smell","smelt","smeren","smergel","smerig","smering","smeri","smeten","smetk","smetp",
                "smetst","smett","smetv","smeu\u00ef","smeul","smeur","smids","smiech","smient","smiesp",
                "smiez","smijd","smijte","smijtf","smijti","smijtw","smijtt","smikk","smiks","smiley",
                "smilen","smirr","smisp","smisse","smodde","smoel","smoes","smoez","smoke","smoki",
                "smokk","smoks","smook","smoor","smore","smori","smossen","smorz","smots","smous",
                "smout","smuch","smuil","smukk","smull","smulm","smurf","smulp","smurr","smyrn","smost",
                "smolt"};
        return matchesAnyAt(word,smWords,pos,true);
    }

    /**
     * Coda blacklist for lt: deltje with 2 targets its l, so lt cannot close de there.
     */
    private static boolean exceptionLt(final StringBuilder word, final int pos){
        String[] ltWords = new String[]{"deltje"};
        int[] ltInts = new int[]{2};
        return matchesWithLimits(word,ltWords,ltInts,pos,false);
    }

    /**
     * The coda is a single b, so pos itself is its last letter; from index 5 on, b closes a
     * syllable only at the end of web, club or another entry. exceptionBiblio must also pass.
     */
    private static boolean exceptionEmocrat2(final StringBuilder word, final int pos){
        String[] bEnd = new String[]{"web","club","aeroob","ana\u00ebroob","aplomb","baobab","bieb","bob",
                "cherub","foob","coulomb","drab","heb","greb","sneb","kebab","rib","kuub","kwab","leb",
                "lob","lub","sahib","mihrab","mob","neb","cub","prefab","pub","schrab","schub","scrub",
                "sjibab","slib","snob","spacelab","sub","suburb","tab","krab","zeerob","zoab","krib",
                "slab"};
        return matchesAnyAt(word,bEnd,pos,false);
    }

    /**
     * lfs whitelist on the s at pos+2: past index 4 only zelfs ending there keeps it.
     */
    private static boolean exceptionLfs(final StringBuilder word, final int pos){
        String[] lfsWords = new String[]{"zelfs"};
        return matchesAnyAt(word,lfsWords,pos+2,false);
    }

    /**
     * sn opens a syllable where one of these words begins, or where fewer than five letters
     * remain; exceptionSnog must also pass.
     */
    private static boolean exceptionSnaList(final StringBuilder word, final int pos){
        String[] snWords = new String[]{"snaai","snaak","snaar","snabb","snack","snake","snakk","snaph","snapp",
                "snaps","snaren","snars","snate","snauw","snavel","sneak","sneb","snede","snedig","snee",
                "snek","snel","snep","sneb","snerp","snert","sneu","sneve","sneze","snibb","snier","snij",
                "snik","snip","snit","snob","snoei","snoek","snoep","snoer","snoes","snoet","snoev",
                "snoez","snork","snokk","snol","snood","snoof","snook","snor","snot","snow","snuff",
                "snugg","snuif","snuis","snuit","snurk","snok","snapt","snove"};
        return matchesAnyAt(word,snWords,pos,true);
    }

    /**
     * Coda blacklist for ng. engel with 1 targets the n after e, so ng cannot close e in engel;
     * zwange with 3 targets the n after zwa.
     */
    private static boolean exceptionNgCluster(final StringBuilder word, final int pos){
        String[] ngWords = new String[]{"ngegr","ngewi","ngezo","engel","ingscon","ingsplan","hongar",
                "hongaa","machin","honger","hangen","jonge","zwange"};
        int[] ngInts = new int[]{0,0,0,1,1,1,2,2,2,2,2,2,3};
        return matchesWithLimits(word,ngWords,ngInts,pos,false);
    }

    /**
     * The coda is a single c, so pos is its last letter; from index 5 on, c closes a syllable only
     * at the end of cognac, music or another entry, and exceptionEmocrat must also pass.
     */
    private static boolean exceptionCEnding(final StringBuilder word, final int pos){
        String[] cEnd = new String[]{"armagnac","asdic","aspic","blanc","bergerac","public","bitac","cambric",
                "cineac","classic","comic","disc","echec","medoc","parsec","truc","holic","cognac",
                "plastic","music","chec","conduc","respec","perfec"};
        return matchesAnyAt(word,cEnd,pos,false);
    }

    /**
     * lst whitelist on the t at pos+2: past index 4 only hulst or valst ending there keep it.
     */
    private static boolean exceptionLst(final StringBuilder word, final int pos){
        String[] lstWords = new String[]{"hulst","valst"};
        return matchesAnyAt(word,lstWords,pos+2,false);
    }

    /**
     * sr opens a syllable where one of these words begins, or where fewer than five letters
     * remain.
     */
    private static boolean exceptionSrAnang(final StringBuilder word, final int pos){
        String[] srWords = new String[]{"sranang","sranangtongo","sranantongo","srilanka"};
        return matchesAnyAt(word,srWords,pos,true);
    }

    /**
     * Coda blacklist for nt: ontiege with 1 targets its n.
     */
    private static boolean exceptionNt2(final StringBuilder word, final int pos){
        String[] ntWords = new String[]{"ontiege"};
        int[] ntInts = new int[]{1};
        return matchesWithLimits(word,ntWords,ntInts,pos,false);
    }

    /**
     * bt whitelist on the t at pos+1: past index 4 only abt, doubt or hebt ending there keep it;
     * the b test in isValidCoda runs before the other pairs.
     */
    private static boolean exceptionBt(final StringBuilder word, final int pos){
        String[] btEnd = new String[]{"abt","doubt","hebt"};
        return matchesAnyAt(word,btEnd,pos+1,false);
    }

    /**
     * lts whitelist on the s at pos+2: past index 4 only balts or palts ending there keep it.
     */
    private static boolean exceptionLts(final StringBuilder word, final int pos){
        String[] ltsWords = new String[]{"balts","palts"};
        return matchesAnyAt(word,ltsWords,pos+2,false);
    }

    /**
     * sw opens a syllable where one of these words begins, or where fewer than five letters
     * remain.
     */
    private static boolean exceptionSwList(final StringBuilder word, final int pos){
        String[] swWords = new String[]{"swagg","swahil","swami","swapp","swapt","swast","swazi","sweat",
                "sweep","sweet","swell","swiep","swiete","swiets","swijl","swill","swing","swingen",
                "switch","swizz"};
        return matchesAnyAt(word,swWords,pos,true);
    }

    /**
     * Coda blacklist for rs. teleurs with 5 targets its r, and dorstig, verslag, verstuu and
     * verstov with 2 target the r after do or ve.
     */
    private static boolean exceptionRs(final StringBuilder word, final int pos){
        String[] rsWords = new String[]{"dorstig","verslag","teleurs","verstuu","verstov"};
        int[] rsInts = new int[]{2,2,5,2,2};
        return matchesWithLimits(word,rsWords,rsInts,pos,false);
    }

    /**
     * ch whitelist on the h at pos+1, used with exceptionChAlt. Past index 4, ch closes a syllable
     * only at the end of lach, zich or another entry.
     */
    private static boolean exceptionChRule(final StringBuilder word, final int pos){
        String[] chEnd = new String[]{"zich","coach","krach","lach","kuch","pech","rettich","pesach","joch",
                "rich","nich","lich","hech","dach","voch","mach","rech","stich","zich","rach","wach",
                "wich","ampach","bevruch","zuch","nach"};
        return matchesAnyAt(word,chEnd,pos+1,false);
    }

    /**
     * mps whitelist on the s at pos+2: past index 4 only temps, shrimps or ouchamps ending there
     * keep it.
     */
    private static boolean exceptionMps(final StringBuilder word, final int pos){
        String[] mpsWords = new String[]{"temps","shrimps","ouchamps"};
        return matchesAnyAt(word,mpsWords,pos+2,false);
    }

    /**
     * Coda blacklist for sp. gespann and the other ge- and be- entries with 2 target the s after
     * ge or be, so sp stays in the onset there; spronge with 0 must start on the s.
     */
    private static boolean exceptionSpGesp(final StringBuilder word, final int pos){
        String[] spWords = new String[]{"gespann","bespann","gespand","gesple","gespli","spronge","gesprot"};
        int[] spInts = new int[]{2,2,2,2,2,0,2};
        return matchesWithLimits(word,spWords,spInts,pos,false);
    }

    /**
     * ck whitelist on the k at pos+1, used with exceptionCk. Past index 4, ck closes a syllable
     * only at the end of back, stock or another entry.
     */
    private static boolean exceptionCkRule(final StringBuilder word, final int pos){
        String[] ckEnd = new String[]{"lock","rack","back","jack","check","neck","buck","carrick","deck",
                "chick","click","rock","crack","lock","stick","track","shock","kick","uck","gimmick",
                "lick","trick","truck","erick","dieck","nubuck","pack","wick","puck","dock","smack",
                "smock","stock","neck","weck","back","picnick","snack"};
        return matchesAnyAt(word,ckEnd,pos+1,false);
    }

    /**
     * mst whitelist on the t at pos+2: past index 4 only komst or heemst ending there keep it.
     */
    private static boolean exceptionMst(final StringBuilder word, final int pos){
        String[] mstWords = new String[]{"komst","heemst"};
        return matchesAnyAt(word,mstWords,pos+2,false);
    }

    /**
     * tw opens a syllable where one of these words begins, or where fewer than five letters
     * remain; exceptionRtweg must also pass.
     */
    private static boolean exceptionTwList(final StringBuilder word, final int pos){
        String[] twWords = new String[]{"twaalf","twaron","twatwa","twent","twennie","twijfel","twijg",
                "twijnder","twijndraad","twijngaren","twill","twink","twinset","twintig","twirlen",
                "twist","tweeakter","tweebaan","tweebas","tweebekk","tweebe","tweebla","tweebloe",
                "tweebroe","tweebuik","tweecent","tweecijfer","tweecomp","tweed","twee\u00eb","tweefase",
                "tweefrank","tweefront","tweegezin","tweegoden","tweehals","tweehand","tweeheid",
                "tweekamer","tweekamp","tweekinder","tweeklank","tweekleur","tweeling","tweelipp",
                "tweelobb","tweemaand","tweeman","tweemast","tweepart","tweepers","tweepitter",
                "tweeplaats","tweeploeg","tweepolig","tweerichting","tweeriem","tweerij","tweern",
                "tweeroei","tweeromp","tweescha","tweeslach","tweesnar","tweespan","tweespor",
                "tweestaart","tweestam","tweesteen","tweester","tweestijl","tweestrijd","tweestro",
                "tweetak","tweetal","tweet","tweeto","tweever","tweevlak","tweevleu","tweevoud",
                "tweevul","tweewa","tweeweg","tweewer","tweewiel","tweewoon","tweeza","tweezit","twitt"};
        return matchesAnyAt(word,twWords,pos,true);
    }

    /**
     * Coda blacklist for st. gestr with 2 targets the s after ge, so st stays in the onset of
     * gestr-; vloeisto with 5 targets the s after vloei.
     */
    private static boolean exceptionStBlock(final StringBuilder word, final int pos){
        String[] stWords = new String[]{"strada","strade","gestr","strateg","vloeisto","rostitu"};
        int[] stInts = new int[]{0,0,2,0,5,2};
        return matchesWithLimits(word,stWords,stInts,pos,false);
    }

    /**
     * ct whitelist on the t at pos+1, used with exceptionCt. Past index 4, ct closes a syllable
     * only at the end of contact, perfect or another entry.
     */
    private static boolean exceptionCtRule(final StringBuilder word, final int pos){
        String[] ctEnd = new String[]{"abject","effect","addict","adject","adjunct","product","affect","amict",
                "aquaduct","contract","artefact","select","didact","chitect","ataract","delict","effect",
                "conduct","trafact","convict","decoct","contact","isjunct","distinct","distract","edict",
                "educt","conflict","correct","idolect","perfect","exact","infarct","interdict",
                "district","extract","pact","object","oleoduct","petrefact","prefect","prospect",
                "relict","retract","osanct","select","direct","respect","impact","insect","instinct",
                "viaduct","aquaduct","defect","tellect","abstract"};
        return matchesAnyAt(word,ctEnd,pos+1,false);
    }

    /**
     * nds whitelist on the s at pos+2. Past index 4, nds closes a syllable only at the end of
     * fonds, sinds or another entry.
     */
    private static boolean exceptionNds(final StringBuilder word, final int pos){
        String[] ndsWords = new String[]{"stonds","bonds","aftands","fonds","nwinds","ehands","slands","smonds",
                "gronds","nhands","nlands","ginds","maands","ginds","rlands","hands","honds","kinds",
                "rlands","plands","ollands","elands","bounds","sinds","shands"};
        return matchesAnyAt(word,ndsWords,pos+2,false);
    }

    /**
     * wh opens a syllable where one of these words begins, or where fewer than five letters
     * remain.
     */
    private static boolean exceptionWh(final StringBuilder word, final int pos){
        String[] whWords = new String[]{"wheel","wherr","whig","whip","whirl","whisk","whisp","whist","white",
                "whiz","whodu","whole"};
        return matchesAnyAt(word,whWords,pos,true);
    }

    /**
     * Coda blacklist for cht. richtingw with 2 targets the c after ri; chtelijk and the other
     * entries with 0 must start on the c itself.
     */
    private static boolean exceptionCht2(final StringBuilder word, final int pos){
        String[] chtWords = new String[]{"richtingw","richtingg","wachte","ichting","echting","chtelijk",
                "chtige","chtighe","chtsord","inachten","zuchtig","rnachten"};
        int[] chtInts = new int[]{2,2,2,1,1,0,0,0,0,3,2,3};
        return matchesWithLimits(word,chtWords,chtInts,pos,true);
    }

    /**
     * ds whitelist on the s at pos+1. Past index 4, ds closes a syllable only at the end of reeds,
     * tijds or another entry.
     */
    private static boolean exceptionDs(final StringBuilder word, final int pos){
        String[] dsEnd = new String[]{"reeds","zijds","gids","tijds","broeds","graads","doods","draads","loods",
                "moeds","steeds","huids","kids","leids","scheids","weids","onverhoeds","studs",
                "vanouds","zweeds","heids","houds","buds"};
        return matchesAnyAt(word,dsEnd,pos+1,false);
    }

    /**
     * ngs whitelist on the s at pos+2, used with exceptionNgstelse. Past index 4, ngs closes a
     * syllable only at the end of langs, rings or another entry.
     */
    private static boolean exceptionNgs(final StringBuilder word, final int pos){
        String[] ngsWords = new String[]{"allengs","telings","rangs","gronings","elings","strings","kongs",
                "ijlings","arings","rlangs","pings","rlings","langs","tings","dings","kings","gangs",
                "rings","gings","lenings","wings","mings","enings"};
        return matchesAnyAt(word,ngsWords,pos+2,false);
    }

    /**
     * wr opens a syllable where one of these words begins, or where fewer than five letters
     * remain.
     */
    private static boolean exceptionWr(final StringBuilder word, final int pos){
        String[] wrWords = new String[]{"wraak","wraddel","wraken","wrakb","wrakg","wraki","wrakke","wraks",
                "wrang","wratt","wratz","wredel","wreed","wreef","wregel","wreke","wreki","wreve",
                "wriel","wriem","wrigg","wrijf","wrijt","wrijv","wrikb","wrikk","wrikr","wring","wrong",
                "writer","wrocht","wroeg","wroet","wrokk","wrong","wroken"};
        return matchesAnyAt(word,wrWords,pos,true);
    }

    /**
     * Coda blacklist for lsd: helsde with 2 targets its l.
     */
    private static boolean exceptionLsd(final StringBuilder word, final int pos){
        String[] lsdWords = new String[]{"helsde"};
        int[] lsdInts = new int[]{2};
        return matchesWithLimits(word,lsdWords,lsdInts,pos,false);
    }

    /**
     * dt whitelist on the t at pos+1: past index 4 only downloadt or besteedt ending there keep
     * it.
     */
    private static boolean exceptionDt(final StringBuilder word, final int pos){
        String[] dtEnd = new String[]{"downloadt","besteedt"};
        return matchesAnyAt(word,dtEnd,pos+1,false);
    }

    /**
     * nks whitelist on the s at pos+2: past index 4 only links or ndanks ending there keep it.
     */
    private static boolean exceptionNks(final StringBuilder word, final int pos){
        String[] nksWords = new String[]{"links","ndanks"};
        return matchesAnyAt(word,nksWords,pos+2,false);
    }

    /**
     * chr opens a syllable where one of these words begins, or where fewer than five letters
     * remain.
     */
    private static boolean exceptionChr(final StringBuilder word, final int pos){
        String[] chrWords = new String[]{"chresm","chrest","christ","chroma","chromo","chrona","chroni",
                "chrono","chroom","chrott","chrys"};
        return matchesAnyAt(word,chrWords,pos,true);
    }

    /**
     * Coda blacklist for msd: lichaamsd with 6 targets its m.
     */
    private static boolean exceptionMsd(final StringBuilder word, final int pos){
        String[] msdWords = new String[]{"lichaamsd"};
        int[] msdInts = new int[]{6};
        return matchesWithLimits(word,msdWords,msdInts,pos,false);
    }

    /**
     * fd whitelist on the d at pos+1. Past index 4, fd closes a syllable only at the end of hoofd,
     * begaafd or another entry.
     */
    private static boolean exceptionFd(final StringBuilder word, final int pos){
        String[] fdEnd = new String[]{"eleefd","gesloofd","hoofd","eproefd","stoofd","rleefd","zeefd",
                "gedurfd","gegolfd","gehuifd","begaafd"};
        return matchesAnyAt(word,fdEnd,pos+1,false);
    }

    /**
     * nst whitelist on the t at pos+2, used with exceptionRdienste. Past index 4, nst closes a
     * syllable only at the end of dienst, kunst, winst or another entry.
     */
    private static boolean exceptionNst(final StringBuilder word, final int pos){
        String[] nstWords = new String[]{"dienst","kunst","nedenst","nnenst","binst","winst","bronst",
                "uitenst","gewenst","gunst","woonst","minst","bovenst","verwenst"};
        return matchesAnyAt(word,nstWords,pos+2,false);
    }

    /**
     * cht opens a syllable where chtonis begins, or where fewer than five letters remain.
     */
    private static boolean exceptionChtonis(final StringBuilder word, final int pos){
        String[] chtWords = new String[]{"chtonis"};
        return matchesAnyAt(word,chtWords,pos,true);
    }

    /**
     * Coda blacklist for ngs: ngstelse with 0 must start on the n of the cluster.
     */
    private static boolean exceptionNgstelse(final StringBuilder word, final int pos){
        String[] ngsWords = new String[]{"ngstelse"};
        int[] ngsInts = new int[]{0};
        return matchesWithLimits(word,ngsWords,ngsInts,pos,false);
    }

    /**
     * fs whitelist on the s at pos+1: past index 4 only slaafs, vergeefs or another entry ending
     * there keep it.
     */
    private static boolean exceptionFs(final StringBuilder word, final int pos){
        String[] fsEnd = new String[]{"geneefs","goedgeefs","hoofs","slaafs","vergeefs","bedrijfs"};
        return matchesAnyAt(word,fsEnd,pos+1,false);
    }

    /**
     * nts whitelist on the s at pos+2. Past index 4, nts closes a syllable only at the end of
     * wants, drents or another entry.
     */
    private static boolean exceptionNts(final StringBuilder word, final int pos){
        String[] ntsWords = new String[]{"dwants","abants","drents","iaments","strants","twents","stants",
                "wants"};
        return matchesAnyAt(word,ntsWords,pos+2,false);
    }

    /**
     * scl opens a syllable where one of these words begins, or where fewer than five letters
     * remain.
     */
    private static boolean exceptionScl(final StringBuilder word, final int pos){
        String[] sclWords = new String[]{"sclera","scleren","sclerod","sclerof","sclerom","scleros","sclerot"};
        return matchesAnyAt(word,sclWords,pos,true);
    }

    /**
     * Coda blacklist for nsd. dinsda and oensda with 2 target the n, so in dinsdag nsd cannot
     * close the first syllable.
     */
    private static boolean exceptionNsd(final StringBuilder word, final int pos){
        String[] nsdWords = new String[]{"oensda","dinsda"};
        int[] nsdInts = new int[]{2,2};
        return matchesWithLimits(word,nsdWords,nsdInts,pos,false);
    }

    /**
     * gh whitelist on the h at pos+1: past index 4 only borough, high or baugh ending there keep
     * it.
     */
    private static boolean exceptionGh(final StringBuilder word, final int pos){
        String[] ghEnd = new String[]{"borough","high","baugh"};
        return matchesAnyAt(word,ghEnd,pos+1,false);
    }

    private static boolean exceptionPst(final StringBuilder word, final int pos){
        String[] pstWords = new String[]{"xxxpst"};
        return matchesAnyAt(word,pstWords,pos+2,false);
    }

    /**
     * scr opens a syllable where one of these words begins, or where fewer than five letters
     * remain.
     */
    private static boolean exceptionScr(final StringBuilder word, final int pos){
        String[] scrWords = new String[]{"scrabb","scramas","scramble","scraper","scraps","scratch","screen",
                "scriba","scribe","scribo","scrimm","scrip","scrof","scroll","scrotu","scrub","scrum",
                "scrupe","scrupu","scruti"};
        return matchesAnyAt(word,scrWords,pos,true);
    }

    /**
     * Coda blacklist for nst: rdienste with 4 targets the n after rdie, so nst cannot close the
     * syllable inside rdienste.
     */
    private static boolean exceptionRdienste(final StringBuilder word, final int pos){
        String[] nstWords = new String[]{"rdienste"};
        int[] nstInts = new int[]{4};
        return matchesWithLimits(word,nstWords,nstInts,pos,true);
    }

    /**
     * gs whitelist on the s at pos+1. Past index 4, gs closes a syllable only at the end of daags,
     * oorlogs or another entry.
     */
    private static boolean exceptionGs(final StringBuilder word, final int pos){
        String[] gsEnd = new String[]{"daags","sdags","brugs","haags","oorlogs","nijmeegs","praags","slaags",
                "orslags","weegs"};
        return matchesAnyAt(word,gsEnd,pos+1,false);
    }

    private static boolean exceptionPts(final StringBuilder word, final int pos){
        String[] ptsWords = new String[]{"xxxpts"};
        return matchesAnyAt(word,ptsWords,pos+2,false);
    }

    /**
     * spl opens a syllable where one of these words begins, or where fewer than five letters
     * remain.
     */
    private static boolean exceptionSpl(final StringBuilder word, final int pos){
        String[] splWords = new String[]{"splanc","spleen","spleet","splenal","splende","splendi","spleniti",
                "splijt","splinter","split","spleten"};
        return matchesAnyAt(word,splWords,pos,true);
    }

    /**
     * tj opens a syllable where one of these words begins, or where fewer than five letters
     * remain; exceptionTjKwartje must also pass.
     */
    private static boolean exceptionTjList(final StringBuilder word, final int pos){
        String[] tjWords = new String[]{"tjalk","tjampoe","tjandi","tjaptjoi","tjakk","tjaff",
                "tjakl","tjalk","tjask","tjass","tjess","tjiep","tjiftjaf","tjaf","tjilp","tjing",
                "tjirp","tjoek","tjokv","tjott","tjaske","tjemin","tjekken","tjoep","tjokk","tjuik",
                "tjuit","tjes","tjabee"};

        return matchesAnyAt(word,tjWords,pos,true);
    }

}
