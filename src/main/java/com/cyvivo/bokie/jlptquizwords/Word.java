/*
 * Holds one vocabulary entry as six strings, with a getter and setter for each: an id, the
 * Japanese word, its FURIGANA, the Thai meaning, an LV value and a category. WordListAdapter reads
 * the word, FURIGANA and meaning to fill a row.
 */
package com.cyvivo.bokie.jlptquizwords;

public class Word {
    private String wordId;
    private String japaneseWord;
    private String FURIGANA;
    private String thaiMeaning;
    private String LV;
    private String category;

    /**
     * Stores the arguments as given, in this order; nothing is checked, so any of them may be
     * null.
     */
    public Word(String wordId, String japaneseWord, String FURIGANA, String thaiMeaning, String LV, String category) {
        this.wordId = wordId;
        this.japaneseWord = japaneseWord;
        this.FURIGANA = FURIGANA;
        this.thaiMeaning = thaiMeaning;
        this.LV = LV;
        this.category = category;
    }

    public void setID(String wordId) {
        this.wordId = wordId;
    }

    public void setJP(String japaneseWord) {
        this.japaneseWord = japaneseWord;
    }

    public void setFURIGANA(String FURIGANA) {
        this.FURIGANA = FURIGANA;
    }

    public void setTH(String thaiMeaning) {
        this.thaiMeaning = thaiMeaning;
    }

    public void setLV(String LV) {
        this.LV = LV;
    }

    public void setC(String category) {
        this.category = category;
    }

    public String getID() {
        return wordId;
    }

    public String getJP() {
        return japaneseWord;
    }

    public String getFURIGANA() {
        return FURIGANA;
    }

    public String getTH() {
        return thaiMeaning;
    }

    public String getLV() {
        return LV;
    }

    public String getC() {
        return category;
    }
}
