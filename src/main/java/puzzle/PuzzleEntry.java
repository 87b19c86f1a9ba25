/*
 * Holds one word with its picture name and builds the tiles a player spells it from. getLetters
 * splits the word into one-character strings. getLetterChoices keeps those that are not gaps, pads
 * them with random letters from the pool and shuffles them, using the same Random for both steps.
 */
package puzzle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * One word to spell and the name of its picture.
 */
public class PuzzleEntry {

    /**
     * The letter grid holds two rows of eight tiles.
     */
    private static final int maxChoices = 16;

    private final String word;
    private final String imageName;
    /**
     * One generator per entry, shared by the padding draw and the shuffle, so two calls on the
     * same entry give different grids.
     */
    private final Random random = new Random();

    public PuzzleEntry(String word, String imageName) {
        this.word = word;
        this.imageName = imageName;
    }

    public String getWord() {
        return word;
    }

    public String getImageName() {
        return imageName;
    }

    /**
     * One string per position of the word; a gap between words is " ".
     */
    public String[] getLetters() {
        String[] letters = new String[word.length()];
        for (int i = 0; i < word.length(); i++) {
            letters[i] = String.valueOf(word.charAt(i));
        }
        return letters;
    }

    /**
     * The word's letters, gaps left out, topped up from the pool to a full grid, shuffled.
     */
    public String[] getLetterChoices(String pool) {
        List<String> choices = new ArrayList<>();
        for (String letter : getLetters()) {
            if (!letter.equals(" ")) {
                choices.add(letter);
            }
        }
        // For "ICE CREAM", eight letters are kept and eight pool letters are added. A word with
        // more than sixteen non-gap letters gets no padding, and the result is longer than
        // sixteen.
        while (choices.size() < maxChoices) {
            // An empty pool makes nextInt(0) throw. Drawn letters may repeat each other and the
            // word's own letters.
            choices.add(String.valueOf(pool.charAt(random.nextInt(pool.length()))));
        }
        Collections.shuffle(choices, random);
        return choices.toArray(new String[0]);
    }
}
