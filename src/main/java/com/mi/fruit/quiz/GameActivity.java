/*
 * Runs one level of a picture word quiz. It decodes the level's Base64 image, shows the answer as
 * a row of blank top tiles with a shuffled grid of letter tiles below, and fills the next blank
 * each time a bottom tile is tapped. nextQuiz loads a level, makeLetter and random derive the
 * masked word and the tile letters, and Design builds both tile rows. replaceChar checks the word
 * once every blank is filled and then either opens the next-level dialog or resets. Coins live in
 * totalCoins and are saved through Utils preferences by showCoins; they are spent in the hints
 * dialog and earned by solving or by watching rewarded videos.
 */
package com.mi.fruit.quiz;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameActivity extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Upper-cased letter pattern of the level; makeLetter masks it, and the reveal-letters hint
     * shows it as is.
     */
    String fullWord;
    /**
     * Pattern of the top row: "_" for each slot to fill and " " kept as gaps; its positions index
     * btnList and currentWord.
     */
    String maskedWord;
    private AdView mAdView;
    private Typeface font;
    private GridLayout gridLayQu;
    private LinearLayout linViewAnswerChars;
    private GridLayout gridLayAnswerChars;
    private GridLayout gridLayQuChars;
    private GridLayout gridLayQuCharsTwo;
    private TextView textCoins;
    /**
     * Unsolved answer letters plus filler, before shuffling; its length also sets tile widths in
     * both rows.
     */
    private String leftChars = "";
    /**
     * Shuffled form of leftChars that setBtmTextViews lays out as bottom tiles; reset keeps it, so
     * the same tiles come back after a reset.
     */
    private String leftCharsRandom = "";
    /**
     * Number of "_" slots counted by setTopTextViews; the word is checked when counterTemp reaches
     * it, so reset must zero it before each rebuild.
     */
    private int counterInt = 0;
    /**
     * Number of slots filled since the last reset.
     */
    private int counterTemp = 0;
    /**
     * Next tag for a letter tile in the top row; spaces don't advance it, so a tag is that slot's
     * index in srtAnswer.
     */
    private int counterTagTopTextView = 0;
    /**
     * Text size chosen in setTopTextViews and reused by setBtmTextViews, which Design runs after
     * it.
     */
    private float txtTextSize;
    private ImageView imgHint;
    private DisplayMetrics displayMetrics;
    Context context;
    /**
     * Answer with spaces removed, the string the filled word is compared with.
     */
    private String srtAnswer;
    private ImageView imgView;
    /**
     * Index into LevelActivity.levels and AppUtil.separated; alertDialogNext advances it.
     */
    int currentLevel = 0;
    /**
     * Coin balance, read from the "coins" preference and written back by showCoins.
     */
    int totalCoins = 0;
    private TextView txtCount;
    private InterstitialAd mInterstitialAd;
    private TextView textCountCoins;

    /**
     * Reward for solving this level, set by nextQuiz and lowered by hints through showCountCoins.
     */
    private int countCoins = 20;
    private ImageView imgReset;
    /**
     * Top row as filled so far, in upper case, with "_" still marking empty slots.
     */
    private String currentWord;
    /**
     * Set to 1 once the reveal-letters hint is used on this level, which disables that option;
     * cleared when the next level loads.
     */
    int wordRevealed = 0;
    private RewardedVideoAd mRewardedVideoAd;


    /**
     * Top-row tiles in maskedWord order, with an invisible TextView for each space so index i
     * matches position i of the word.
     */
    private List<TextView> btnList = new ArrayList<>();
    /**
     * Bottom letter tiles in layout order; updateBtmTextViews searches it by tag.
     */
    private List<TextView> btnListBtm = new ArrayList<>();

    /**
     * Requests a new rewarded video only when none is ready, so a loaded one is kept for showing.
     */
    private void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(getString(R.string.admob_reward_id), new AdRequest.Builder().build());

        }
    }

    /**
     * Builds a listener that empties and disables the tapped tile and passes its letter to
     * replaceChar, the same steps as the listener that setBtmTextViews attaches.
     */
    private View.OnClickListener getOnClickDoSomething(final TextView button) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                button.setEnabled(false);
                button.setBackgroundResource(R.drawable.shape_blank);
                String chars = button.getText().toString();
                button.setText("");
                replaceChar(chars);
            }
        };
    }


    /**
     * Writes into maskedWord a copy of str in which spaces and "_" stay and every other character
     * becomes "_"; the first position becomes "_" whatever it holds. For example, "AB CD" gives
     * "__ __", and an empty str still yields "_".
     */
    private void makeLetter(String str) {

        char[] chars = str.toCharArray();

        maskedWord = "_";
        for (int i = 1; i < chars.length; i++) {
            if (String.valueOf(chars[i]).equals("_") || String.valueOf(chars[i]).equals(" ")) {
                maskedWord = maskedWord + String.valueOf(chars[i]);
            } else {
                maskedWord = maskedWord + "_";
            }

        }


    }

    /*Load Data from ArrayList*/

    final void nextQuiz(int currentLevel) {

        // Loads a level in a fixed order: image, then fullWord and srtAnswer, then maskedWord,
        // which random needs to pick the bottom letters, and only then Design, which sizes tiles
        // from leftChars.
        txtCount.setText("Lvl." + (currentLevel + 1));
        NotesData dataObject = LevelActivity.levels.get(currentLevel);
        // The image for level n is the n-th entry of AppUtil.separated, decoded from Base64 into a
        // bitmap.
        byte[] image = Base64.decode(AppUtil.separated[currentLevel], Base64.DEFAULT);
        Bitmap theBitmap = BitmapFactory.decodeByteArray(image, 0,
                image.length);
        imgView.setImageBitmap(theBitmap);
        fullWord = dataObject.getLetter().toUpperCase();
        srtAnswer = dataObject.getAnswer().replace(" ", "");

        makeLetter(fullWord);
        leftCharsRandom = random();
        //coins
        countCoins = srtAnswer.length() * 2;
        // The reward is two coins per answer letter, capped at 20: seven letters give 14, and
        // twelve letters give 24, which is cut to 20.
        if (countCoins > 20) {
            countCoins = 20;
        }
        textCountCoins.setText("+ " + countCoins);
        Design();
    }


    @Override
    public void onBackPressed() {
        // Shows the interstitial, when one is loaded, before the activity closes.
        showInterstitial();
        super.onBackPressed();

    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game);
        // The rewarded video is set up whatever show_ads says, because both hint dialogs offer it
        // for coins.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();


        /*AdMob*/
        if (getResources().getBoolean(R.bool.show_ads)) {
            try {
                mAdView = findViewById(R.id.adView);//bottom bannnar ad
                AdRequest adRequest = new AdRequest.Builder().build();
                // Without a network the banner is hidden, but it is still asked to load.
                if (AppUtil.isNetworkAvailable(GameActivity.this)) {
                    mAdView.setVisibility(View.VISIBLE);

                } else {
                    mAdView.setVisibility(View.GONE);

                }
                mAdView.loadAd(adRequest);


                // The interstitial exists only when show_ads is set; showInterstitial checks the
                // same flag before touching it.
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(getString(R.string.a_interstial_full_screen));
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {

                    }
                });
            } catch (Exception e) {
                // A failure while setting up ads is printed, and the game goes on without those
                // ads.
                e.printStackTrace();
            }
        }


        context = this;
        displayMetrics = new DisplayMetrics();
        // Screen metrics drive the tile sizes and text size in both tile layouts.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        font = Typeface.createFromAsset(getAssets(), "Quicksand_Bold.otf");
        textCoins = findViewById(R.id.textCoins);
        textCountCoins = findViewById(R.id.textCountCoins);
        txtCount = findViewById(R.id.txtCount);
        linViewAnswerChars = findViewById(R.id.linViewAnswerChars);

        ///// THIS IS FOR BUTTOM CHARACTERS
        gridLayAnswerChars = findViewById(R.id.gridLayAnswerChars);
        // Bottom letters are laid out in two rows; each top grid holds a single line.
        gridLayAnswerChars.setRowCount(2);
        ////////// THIS FOR TOP TEXTVIEW TooLtiP
        gridLayQuChars = findViewById(R.id.gridLayQuChars);
        gridLayQuChars.setRowCount(1);
        gridLayQuCharsTwo = findViewById(R.id.gridLayQuCharsTwo);
        gridLayQuCharsTwo.setRowCount(1);
        //////////////////////////// Shared Pref is used for getting total coins
        totalCoins = Utils.getPref(GameActivity.this, "coins", AppUtil.intDefultHint);
        ///////////////////// This is For Coins Click //////////////////
        LinearLayout layParrentCoins = findViewById(R.id.layParrentCoins);
        layParrentCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertViewHintDialog();
            }
        });

//imageView
        imgView = findViewById(R.id.imgView);
        // The picture is a square 40% of the screen width wide, and the answer area gets the same
        // height.
        imgView.getLayoutParams().width = (int) (displayMetrics.widthPixels * 0.4);
        imgView.getLayoutParams().height = (int) (displayMetrics.widthPixels * 0.4);
        linViewAnswerChars.getLayoutParams().height = (int) (displayMetrics.widthPixels * 0.4);

        /*Hint and reset*/
        imgHint = findViewById(R.id.imgHint);
        imgReset = findViewById(R.id.imgReset);

/*get selected level*/
        currentLevel = AppUtil.intSlectedLvl;


        imgHint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialogHints();
            }
        });

        imgReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears all tiles and counters and rebuilds both rows from maskedWord and
                // leftCharsRandom. It then blanks the bottom tiles whose letters the top row
                // already shows, as after the reveal-letters hint.
                reset();
                Design();
                updateBtmTextViews(maskedWord);
            }
        });

        // showCountCoins(0) only displays the starting reward; nextQuiz then sets the level's own
        // reward.
        showCoins();
        showCountCoins(0);
        nextQuiz(currentLevel);
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // mRewardedVideoAd is created in every onCreate, so it is released without a null check,
        // unlike the banner.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
        mRewardedVideoAd.pause(this);
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        mRewardedVideoAd.resume(this);
    }

    // these method using for adding number of coins after clicking on view button
    @Override
    public void onRewarded(RewardItem reward) {
        // Adds the video's reward amount to the balance and saves it through showCoins.
        totalCoins = totalCoins + reward.getAmount();
        showCoins();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next rewarded video right after one closes, so the hint dialogs can offer it
        // again.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    /**
     * Collects the answer letters that sit under "_" slots of maskedWord, pads them with filler
     * letters and returns them shuffled. Spaces are removed from the pattern first so its
     * positions line up with srtAnswer, which has none.
     */
    public String random() {
        String letter = maskedWord;
        leftChars = "";
        letter = letter.replace(" ", "");
        char[] con = srtAnswer.toCharArray();
        char[] letterAry = letter.toCharArray();
        for (int i = 0; i < srtAnswer.length(); i++) {

            if (String.valueOf(letterAry[i]).equals("_")) {
                leftChars = leftChars + String.valueOf(con[i]);
            }
        }

        // Padding only fills up to 16 tiles: four left letters "PEAR" take the first 12 filler
        // letters, giving "PEARasheidklmnou". More than 16 left letters stay unpadded. The filler
        // is lower case here and upper-cased when the tiles are drawn.
        if (leftChars.length() <= 16) {
            int randomChar = 16 - leftChars.length();
            leftChars = leftChars + "asheidklmnoupg".substring(0, randomChar);
        }
        return scramble(new Random(), leftChars);
    }

    /**
     * Shakes both top rows with the same animation to mark a wrong word.
     */
    public void animWrongWORD() {
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_wrong);
        gridLayQuChars.startAnimation(anim);
        gridLayQuCharsTwo.startAnimation(anim);
    }

    /**
     * Puts wordString into the first empty slot of currentWord and marks the next empty slot with
     * the dashed background. Once the count of filled slots equals counterInt, it compares the
     * word with srtAnswer. The value "hint" instead takes the correct letter for that slot from
     * srtAnswer. When no slot is empty, the tiles stay unchanged.
     */
    public void replaceChar(String wordString) {
        char[] wordCharArray = currentWord.toCharArray();
        TextView tempTxtView;
        for (int i = 0; i < maskedWord.length(); i++) {
            String tempstr = Character.toString(wordCharArray[i]);
            // Index i of currentWord matches btnList, because setTopTextViews adds an invisible
            // view for each space.
            if (tempstr.equals("_")) {
                tempTxtView = btnList.get(i);
                tempTxtView.setBackgroundResource(R.drawable.shape_top_text_views);

                if (wordString.equals("hint")) {
                    // The tile's tag is its position among letters, so it indexes srtAnswer, which
                    // has no spaces; in "AB CD" the slot for C has tag 2 and gets
                    // srtAnswer.charAt(2). The matching bottom tile is blanked so the letter can't
                    // be placed twice.
                    wordString = Character.toString(srtAnswer.charAt(Integer.parseInt(tempTxtView.getTag().toString())));
                    wordString = wordString.toUpperCase();
                    updateBtmTextViews(wordString);

                }
                tempTxtView.setText(wordString);
                wordCharArray[i] = wordString.charAt(0);
                counterTemp++;

                boolean flag = false;
                // The scan starts at i, which is now filled, so only the next empty slot after it
                // gets the dashed marker.
                for (int k = i; k < maskedWord.length(); k++) {
                    if (String.valueOf(wordCharArray[k]).equals("_")) {
                        if (!flag) {
                            btnList.get(k).setBackgroundResource(R.drawable.shape_top_dashed);
                            flag = true;
                        }
                    }
                }
                // Only one slot is filled per call.
                break;
            }
        }

        currentWord = "";
        for (int i = 0; i < maskedWord.length(); i++) {
            currentWord = currentWord + Character.toString(wordCharArray[i]).toUpperCase();
        }

        // With maskedWord "____", counterInt is 4, so the check runs when the fourth letter is
        // placed; spaces in currentWord are dropped and case is ignored in the comparison.
        if (counterInt == counterTemp) {
            if (currentWord.replace(" ", "").equalsIgnoreCase(srtAnswer)) {
                int soundFile = context.getResources().getIdentifier("congratulation", "raw", context.getPackageName());
                MediaPlayer mp = MediaPlayer.create(getApplicationContext(), soundFile);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                // A correct word adds this level's reward, after any hint deductions, and saves
                // the balance before the next-level dialog opens.
                totalCoins = totalCoins + countCoins;
                showCoins();
                alertDialogNext();
            } else {
                animWrongWORD();
                AppUtil.showToast(GameActivity.this, "Wrong Word!! Try Again.");
                // A wrong word clears the counters, rebuilds the tiles and re-blanks the bottom
                // letters that maskedWord already shows.
                reset();
                Design();
                updateBtmTextViews(maskedWord);
            }
        }
    }

    /**
     * Empties both tile lists and all three grids and zeroes the counters; callers follow with
     * Design, because counterInt only counts up while tiles are built.
     */
    public void reset() {
        btnList.clear();
        btnListBtm.clear();
        gridLayAnswerChars.removeAllViews();
        gridLayQuChars.removeAllViews();
        gridLayQuCharsTwo.removeAllViews();
        counterTemp = 0;
        counterInt = 0;
        counterTagTopTextView = 0;
    }

    public void setBtmTextViews(String wordStr) {


        // Creates one bottom tile per character of wordStr, in upper case and tagged with its
        // letter, which updateBtmTextViews matches. Integer division runs first: a 1080-pixel
        // screen with 16 letters gives 1080/16 = 67, times 1.8 = 120 pixels wide and 148 high.
        int width = (int) (displayMetrics.widthPixels / leftChars.length() * 1.8);
        int height = (int) (width * 1.24);
        for (int a = 0; a < wordStr.length(); a++) {
            wordStr = wordStr.toUpperCase();
            char letter = wordStr.charAt(a);

            // create an LinaerLayout
            LinearLayout linLay = new LinearLayout(context);
            linLay.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            linLay.setPadding(5, 5, 4, 5);
            linLay.setTag("" + a + a);
            linLay.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            // creating btmtextview
            final TextView btnTag = new TextView(context);

            btnTag.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            // A tap empties and disables the tile so each letter is used once, then sends the
            // letter to replaceChar.
            btnTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnTag.setEnabled(false);
                    btnTag.setBackgroundResource(R.drawable.shape_blank);
                    String chars = btnTag.getText().toString();
                    btnTag.setText("");
                    replaceChar(chars);
                }
            });

            btnTag.setBackgroundColor(getResources().getColor(R.color.clrTransparent));
            btnTag.setPadding(10, 5, 5, 5);
            btnTag.setText(String.valueOf(letter));
            btnTag.setTag(String.valueOf(letter));
            btnTag.setTextSize(txtTextSize);
            btnTag.setGravity(Gravity.CENTER);
            btnTag.setTypeface(font);
            btnTag.setTextColor(Color.parseColor("#ffffffff"));
            btnTag.setBackgroundResource(R.drawable.shape_bottom);

            /*add to bottumlist*/
            btnListBtm.add(btnTag);

            linLay.addView(btnTag);
            gridLayAnswerChars.addView(linLay);
        }


    }


    public void setTopTextViews() {

        // Builds the top row from maskedWord, counts its "_" slots into counterInt and tags each
        // letter tile with counterTagTopTextView. A run of three spaces marks a word gap and can
        // move the rest of the row into gridLayQuCharsTwo.
        currentWord = maskedWord;

        // With 1080 pixels and 16 letters: 67 * 1.3 gives 87 wide and 117 high. Above 740 pixels
        // the text size is 87*2/10 = 17; narrower screens use width*2/6.
        int width = (int) (displayMetrics.widthPixels / leftChars.length() * 1.3);
        int height = (int) (width * 1.35);

        if (displayMetrics.widthPixels > 740) {
            txtTextSize = width * 2 / 10;
        } else {
            txtTextSize = width * 2 / 6;
        }

        char[] wordCharArray = currentWord.toCharArray();
        for (int i = 0; i < maskedWord.length(); i++) {
            String tempstr = Character.toString(wordCharArray[i]);

            if (tempstr.equals("_")) {
                // These counts add to the value left by reset, so calling this twice without reset
                // doubles counterInt.
                counterInt++;
            }
        }
        char[] letterAry = maskedWord.toCharArray();
        // A word longer than 18 characters with exactly one triple-space gap puts its second part
        // on the second row.
        String[] split = maskedWord.split("   ");
        boolean twoRows = false;
        if (maskedWord.length() > 18) {
            if (split.length == 2) {

                twoRows = true;
            }
        }

        gridLayQu = gridLayQuChars;

        boolean isTwoRows = false;
        int i = 0;
        boolean countDash = false;
        while (i < maskedWord.length()) {
            if (String.valueOf(letterAry[i]).equals(" ")) {

                final TextView invisibleBtnTag = new TextView(context);
                // Each space still gets an entry in btnList, which keeps indices aligned with
                // maskedWord.
                btnList.add(invisibleBtnTag);
                // Only the middle space of three acts on the layout. It switches to the second row
                // when past position 18 or when twoRows is set; otherwise it adds a half-width
                // invisible spacer.
                if (String.valueOf(letterAry[i + 1]).equals(" ")) {
                    if (String.valueOf(letterAry[i - 1]).equals(" ")) {

                        if (i > 18 && !isTwoRows) {
                            gridLayQuCharsTwo.setVisibility(View.VISIBLE);
                            gridLayQu = gridLayQuCharsTwo;
                            isTwoRows = true;
                        } else if (twoRows) {
                            gridLayQuCharsTwo.setVisibility(View.VISIBLE);
                            gridLayQu = gridLayQuCharsTwo;
                            twoRows = false;

                        } else {
                            LinearLayout linlay1InvisibleView = new LinearLayout(context);
                            linlay1InvisibleView.setLayoutParams(
                                    new LinearLayout.LayoutParams(width / 2, height));
                            linlay1InvisibleView.setVisibility(View.INVISIBLE);
                            linlay1InvisibleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                            gridLayQu.addView(linlay1InvisibleView);
                        }


                    }
                }

            } else {
                LinearLayout linLay = new LinearLayout(context);
                linLay.setLayoutParams(
                        new LinearLayout.LayoutParams(width, height));
                linLay.setPadding(2, 2, 2, 2);
                linLay.setTag("" + i + i);
                linLay.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                final TextView layoutText = new TextView(context);
                layoutText.setLayoutParams(
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                                LinearLayout.LayoutParams.FILL_PARENT));

                layoutText.setBackgroundColor(getResources().getColor(R.color.clrTransparent));
                layoutText.setText(String.valueOf(letterAry[i]));
                layoutText.setGravity(Gravity.CENTER);
                layoutText.setTag(counterTagTopTextView);
                layoutText.setTextSize(txtTextSize);
                layoutText.setTypeface(font);
                layoutText.setTextColor(Color.parseColor("#ff587ebf"));
                layoutText.setBackgroundResource(R.drawable.shape_top);
                // Only the first "_" tile gets the dashed background, marking the slot that
                // replaceChar fills next.
                if (String.valueOf(letterAry[i]).equals("_") && !countDash) {
                    layoutText.setBackgroundResource(R.drawable.shape_top_dashed);
                    countDash = true;
                }
                linLay.addView(layoutText);
                /*add to toplist*/
                btnList.add(layoutText);

                // A word with no gap still wraps: letters past position 22 go to the second row.
                if (i > 22 && !isTwoRows) {
                    gridLayQuCharsTwo.setVisibility(View.VISIBLE);
                    gridLayQu = gridLayQuCharsTwo;
                    isTwoRows = true;
                }
                gridLayQu.addView(linLay);

                counterTagTopTextView++;
            }
            i++;
        }
    }


    public void alertDialogNext() {

        // Shows a dialog for the solved level with its reward, image and answer, and advances
        // currentLevel. The dialog can't be cancelled, so the player has to choose home or next.
        final Dialog dialog = new Dialog(GameActivity.this, R.style.AlertDialogLight);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        LinearLayout linParrent = dialog.findViewById(R.id.linParrent);
        TextView txtCoinsRight = dialog.findViewById(R.id.textCoins);
        TextView txtAnswerCorrect = dialog.findViewById(R.id.txtAnswerCorrect);
        TextView btnNext = dialog.findViewById(R.id.btnNext);
        TextView btnGoHome = dialog.findViewById(R.id.btnGoHome);
        ImageView imgAnswerCheck = dialog.findViewById(R.id.imgAnswerCheck);
        txtCoinsRight.setText("+ " + countCoins);

        // The image is decoded before currentLevel is advanced, so it shows the level just solved.
        byte[] image = Base64.decode(AppUtil.separated[currentLevel], Base64.DEFAULT);
        Bitmap theBitmap = BitmapFactory.decodeByteArray(image, 0,
                image.length);

        imgAnswerCheck.setImageBitmap(theBitmap);
        currentLevel++;

        // "array_pos" only grows here; replaying level 2 while 5 is stored leaves it at 5.
        int position = Utils.getPref(GameActivity.this, "array_pos", 0);
        if (currentLevel > position) {
            Utils.setPref(GameActivity.this, "array_pos", currentLevel);
        }
        linParrent.getLayoutParams().width = displayMetrics.widthPixels - 80;
        txtAnswerCorrect.setTypeface(font);
        txtAnswerCorrect.setText(srtAnswer);

        btnGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                dialog.dismiss();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // After the last level, "finish_one" is set and "array_pos" goes back to 0 before
                // leaving. Otherwise the reveal flag and tiles are cleared and the next level
                // loads.
                if (currentLevel >= LevelActivity.levels.size()) {
                    Utils.setPref(GameActivity.this, "finish_one", true);
                    Utils.setPref(GameActivity.this, "array_pos", 0);
                    onBackPressed();
                } else {
                    wordRevealed = 0;
                    reset();
                    nextQuiz(currentLevel);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void alertViewHintDialog() {
        // Shows the coin balance and offers a rewarded video only with a network connection;
        // without one it shows a toast and leaves the dialog open.
        final Dialog dialog = new Dialog(GameActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_view_hint);

        RelativeLayout linVideo = dialog.findViewById(R.id.linVideo);
        TextView txtCancel = dialog.findViewById(R.id.txtCancel);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        txtTitle.setText("You have " + totalCoins + " hints");
        linVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.isNetworkAvailable(GameActivity.this)) {
                    showRewardedVideo();
                    dialog.dismiss();
                } else {
                    //code to show toast
                    AppUtil.showToast(GameActivity.this, "Internet Connection Require!");
                }

            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /*HINT MAIN ALERT DIALOG*/

    public void alertDialogHints() {
        // Each paid hint is greyed out and disabled when totalCoins is below its AppUtil price,
        // and reveal-letters is also disabled once wordRevealed is set. A disabled row receives no
        // clicks, so the handlers below don't check the balance again.
        final Dialog dialog = new Dialog(GameActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_hints);
        RelativeLayout linShowOneImage = dialog.findViewById(R.id.linShowOneImage);
        RelativeLayout linRevealFewChar = dialog.findViewById(R.id.linRevealFewChar);
        RelativeLayout linRevealAnswer = dialog.findViewById(R.id.linRevealAnswer);
        RelativeLayout linVideo = dialog.findViewById(R.id.linVideo);
        TextView txtCancel = dialog.findViewById(R.id.txtCancel);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        txtTitle.setText("You have " + totalCoins + " hints");

        if (totalCoins < AppUtil.intReduceHintOne) {
            linShowOneImage.setEnabled(false);
            linShowOneImage.setBackgroundResource(R.drawable.shape_round_blank);
        }

        if (totalCoins < AppUtil.intReduceHintSolve) {
            linRevealAnswer.setEnabled(false);
            linRevealAnswer.setBackgroundResource(R.drawable.shape_round_blank);
        }

        if (totalCoins < AppUtil.intReduceHintFew) {
            linRevealFewChar.setEnabled(false);
            linRevealFewChar.setBackgroundResource(R.drawable.shape_round_blank);
        } else if (wordRevealed != 0) {
            linRevealFewChar.setEnabled(false);
            linRevealFewChar.setBackgroundResource(R.drawable.shape_round_blank);
        } else {
            linRevealFewChar.setEnabled(true);
            linRevealFewChar.setBackgroundResource(R.drawable.shape_round);
        }


        //1
        linShowOneImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Costs intReduceHintOne coins plus one coin of this level's reward, then fills
                // the next empty slot with its correct letter.
                totalCoins = totalCoins - AppUtil.intReduceHintOne;
                showCoins();
                showCountCoins(1);
                replaceChar("hint");
                dialog.dismiss();
            }
        });

        //2
        linRevealFewChar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shows fullWord's letters in the top row, rebuilds the tiles with the same bottom
                // letters and blanks those the shown letters use; wordRevealed limits this to once
                // per level.
                totalCoins = totalCoins - AppUtil.intReduceHintFew;
                showCoins();
                showCountCoins(2);
                maskedWord = fullWord;
                reset();
                Design();
                updateBtmTextViews(maskedWord);
                wordRevealed = 1;
                dialog.dismiss();
            }
        });
        //3
        linRevealAnswer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Solving by hint drops the reward through showCountCoins(20), which floors it at
                // 4, then adds 4 coins directly instead of countCoins.
                totalCoins = totalCoins - AppUtil.intReduceHintSolve;
                showCountCoins(20);
                int soundFile = context.getResources().getIdentifier("congratulation", "raw", context.getPackageName());
                MediaPlayer mp = MediaPlayer.create(getApplicationContext(), soundFile);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                totalCoins = totalCoins + 4;
                showCoins();
                alertDialogNext();
                dialog.dismiss();
            }
        });
        //4

        linVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.isNetworkAvailable(GameActivity.this)) {
                    showRewardedVideo();
                    dialog.dismiss();
                } else {
                    //code to show toast
                    AppUtil.showToast(GameActivity.this, "Internet Connection Require!");
                }

            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void showInterstitial() {
        if (getResources().getBoolean(R.bool.show_ads)) {
            // The show_ads check comes first, because mInterstitialAd is only created when that
            // flag is set.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    final void showRewardedVideo() {

        // Does nothing when no video has loaded yet.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();

        }

    }

    /**
     * For each letter shown in wordx, blanks the first unused bottom tile whose tag matches it; spaces
     * and "_" are skipped. Tags are upper case, so wordx must be upper case too.
     */
    public void updateBtmTextViews(String wordx) {
        wordx = wordx.replace(" ", "");
        wordx = wordx.replace("_", "");
        char[] chArray = wordx.toCharArray();
        for (int x = 0; x < chArray.length; x++) {
            // Each letter blanks at most one tile: "AA" uses two A tiles, and a letter with no
            // enabled tile left is skipped.
            for (int a = 0; a < btnListBtm.size(); a++) {
                TextView btmTxtView = btnListBtm.get(a);
                if (btmTxtView.isEnabled() && btmTxtView.getTag().toString().equals(String.valueOf(chArray[x]))) {
                    btmTxtView.setEnabled(false);
                    btmTxtView.setBackgroundResource(R.drawable.shape_blank);
                    btmTxtView.setText("");
                    break;
                }
            }
        }
    }

    public void Design() {


        // setTopTextViews must run first, because it sets txtTextSize and counterInt for the rest
        // of the level.
        setTopTextViews();
        setBtmTextViews(leftCharsRandom);

    }

    public void showCoins() {
        Utils.setPref(GameActivity.this, "coins", totalCoins);
        textCoins.setText("" + totalCoins);
    }

    public void showCountCoins(int reduceBy) {
        // Lowers the level reward by reduceBy but never below 4: 14 minus 2 gives 12, while 5
        // minus 1 and 20 minus 20 both give 4.
        countCoins = countCoins - reduceBy;
        if (countCoins < 5) {
            countCoins = 4;
            textCountCoins.setText("+ " + countCoins);
        } else {
            textCountCoins.setText("+ " + countCoins);
        }

    }


    public static String scramble(Random random, String inputString) {
        // Convert your string into a simple char array:
        char a[] = inputString.toCharArray();

        // Scramble the letters by swapping each one with a random position:
        for (int i = 0; i < a.length; i++) {
            // Swaps each position with one chosen at random over the whole array, so the result
            // has the same letters in a new order; an empty string skips the loop and comes back
            // empty.
            int j = random.nextInt(a.length);
            // Swap letters
            char temp = a[i];
            a[i] = a[j];
            a[j] = temp;

        }
        return new String(a);
    }

}
