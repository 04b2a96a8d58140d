package com.mi.fruit.quiz;

/** One level: the stored word ("_" where the reveal-letters hint leaves a letter hidden) and its answer. */
public class NotesData {

    private final String letter;
    private final String answer;

    public NotesData(String letter, String answer) {
        this.letter = letter;
        this.answer = answer;
    }

    public String getLetter() {
        return letter;
    }

    public String getAnswer() {
        return answer;
    }
}
