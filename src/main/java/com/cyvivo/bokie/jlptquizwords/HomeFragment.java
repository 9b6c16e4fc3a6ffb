/*
 * Runs a timed multiple-choice vocabulary quiz: a Japanese word is shown with four buttons of Thai
 * meanings, one correct and three drawn from the database. MODE picks the screen: 0 is a menu
 * whose buttons start a game, open the word list or open settings, and 1 is the game itself. A
 * once-a-second loop from activeUI() restyles the buttons for the current mode and, on first
 * entering mode 1, calls active() to load a question. Each answer goes through activeTrue() or
 * activeFalse(), which adjust score, time and streaks and then load the next question. timeTick()
 * counts Time down and calls lost(), which records scores and returns to the menu through
 * initValue(); all background threads post view changes with runOnUiThread and stop when
 * getActivity() is null.
 */
package com.cyvivo.bokie.jlptquizwords;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class HomeFragment extends Fragment {
    ConstraintLayout layout;
    RelativeLayout labelBG;
    Button btnA1,btnA2,btnA3,btnA4;
    TextView txtQ,txtScore,txtLV,txtTime,msgbox;
    ImageView Head;
    private String japaneseWord,thaiMeaning,thaiChoice2,thaiChoice3,thaiChoice4,furiganaText,lv,wordId;
    /**
     * Time is the seconds left and is changed by the timer thread, answers and initValue(). coutT
     * and coutF are the current runs of right and wrong answers, each cleared by the other kind.
     * getout counts back presses since the last initValue().
     */
    private int id,Time=0,score=0,coutF=0,coutT=0,loadimg1,loadimg2,getout=0;
    /**
     * Static, so the value is shared by every instance of this fragment; only initValue() puts it
     * back to 0.
     */
    private static int penaltyStep=0;
    /**
     * loop keeps the face thread running and tloop keeps the timer running. before, before2 and
     * before3 are one-shot flags that initValue() sets to true, and each is cleared once its
     * first-time step has run.
     */
    private boolean loop=true,tloop,before=true,furigana,tts=false,before2=true,before3=true,howto;
    /**
     * Number of wrong answers in a row that ends the game; read from the "CL" setting.
     */
    private int maxWrongStreak;
    /**
     * Volatile so that a running face loop sees when Threading() has stored a newer thread, and
     * then stops.
     */
    private volatile Thread faceThread;
    private Engine engine;
    private DBManage dbManage;
    /**
     * 0 is the menu and 1 is the game. It is written only on the UI thread, and the activeUI loop
     * reads it on the UI thread too.
     */
    private int MODE=0;
    /**
     * Counts presses inside the current one-second window for Protect(). It is atomic because the
     * reset happens on a background thread.
     */
    private final AtomicInteger pressCount=new AtomicInteger();
    private InterstitialAd interstitial;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_home,container,false);
        layout=view.findViewById(R.id.bghome);
        labelBG=view.findViewById(R.id.lbbg);
        btnA1=view.findViewById(R.id.buttonAns1);
        btnA2=view.findViewById(R.id.buttonAns2);
        btnA3=view.findViewById(R.id.buttonAns3);
        btnA4=view.findViewById(R.id.buttonAns4);
        txtQ=view.findViewById(R.id.textQ);
        txtScore=view.findViewById(R.id.textScore);
        txtLV=view.findViewById(R.id.textLVN);
        txtTime=view.findViewById(R.id.textTime);
        Head=view.findViewById(R.id.imgFace);
        msgbox=view.findViewById(R.id.msgbox);
        // engine and dbManage have to exist before initValue() runs, since it reads every setting
        // through engine.
        engine=new Engine(getActivity());
        dbManage=new DBManage(getContext());
        txtLV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the JP text of the first row of queryWORD() in a snackbar, so at least one
                // row must be present.
                String tx=dbManage.queryWORD().get(0).getJP();
                engine.Snackbar(view,""+tx);
            }
        });
        // The how-to hint is shown on the first Start press only. initValue() does not reset
        // howto, so the hint appears once per created view.
        howto=true;
        // initValue() sets lv, maxWrongStreak, Time and MODE=0 before the UI loop first runs and
        // can call active().
        initValue();
        activeUI();

        btnA1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Protect()) {
                    // id is the index of the button that holds the correct meaning: 0 for btnA1
                    // through 3 for btnA4. It is set by active().
                    if(MODE==1) {
                        if (id == 0) {
                            activeTrue();
                        } else {
                            activeFalse();
                        }
                    }
                    else if(MODE==0){
                        if(howto){
                            showMessage(0,"ตอบผิดได้ "+maxWrongStreak+"ครั้งนะ");
                            howto=false;
                        }
                        // Switch to game mode after a short delay
                        Thread activetime=new Thread(){
                            @Override
                            public void run() {
                                try{
                                    Thread.sleep(1000);
                                    if(getActivity()!=null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MODE=1;
                                            }
                                        });
                                    }
                                }catch(Exception e){}
                            }
                        };
                        activetime.start();
                    }
                }
            }
        });
        btnA2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(Protect()){
                        if(MODE==1){
                            if(id==1){
                                activeTrue();
                            }else{
                                activeFalse();
                            }
                        }else if(MODE==0){
                            // In the menu, the second button opens the word list and the third
                            // opens settings.
                            ScreenManager screenManager = new ScreenManager(getActivity());
                            screenManager.callFragment(new WordListFragment());
                        }
                    }
            }
        });
        btnA3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(Protect()){
                        if(MODE==1){
                            if(id==2){
                                activeTrue();
                            }else{
                                activeFalse();
                            }
                        }else if(MODE==0){
                            ScreenManager screenManager = new ScreenManager(getActivity());
                            screenManager.callFragment(new SettingFragment());
                        }
                    }
            }
        });
        btnA4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Protect()){
                    if(MODE==1){
                        if(id==3){
                            activeTrue();
                        }else{
                            activeFalse();
                        }
                    }else if(MODE==0){

                    }
                }
            }
        });
        // The root view has to be focusable and focused, or the key listener below never receives
        // the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if( event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK)    {
                        // Only the first back press after initValue() is consumed (it returns
                        // true) and shows a farewell line. nextInt(2) yields 0 or 1, so one of the
                        // two cases always returns. Later presses fall through to return false and
                        // the normal back handling.
                        getout++;
                        if(getout==1){
                            Random rand = new Random();
                            int randomNum = rand.nextInt(2) ;
                            switch (randomNum){
                                case 0:
                                    showMessage(0,"จะไปแล้วหรอ?");
                                    return true;
                                case 1:
                                    showMessage(0,"บะบายนะ");
                                    return true;
                            }
                        }
                    }
                }
                return false;
            }
        });
        return view;
    }

    private void activeUI(){
        // The inner loop posts one restyle every 1000 ms while the fragment has an activity, and
        // returns once it has none. After an exception, the outer while(true) enters the inner
        // loop again.
        new Thread() {
            @Override
            public void run() {
                while (true) {
                    try {
                        while (getActivity()!=null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    switch (MODE){
                                        case 0:
                                            //Main Menu
                                            if(before2){
                                                initFace();
                                                before2=false;
                                            }

                                            btnA1.setText("เริ่มเกมส์");
                                            btnA1.setTextSize(24);
                                            // The background resource is picked by engine.color
                                            // from the "BGC" setting, with variant 0 for buttons.
                                            // initValue() uses variants 3 and 2 for the layout and
                                            // the label.
                                            btnA1.setBackgroundResource(engine.color(engine.color(engine.getValue("BGC")),0));

                                            btnA2.setText("ลิสคำศัพท์");
                                            btnA2.setTextSize(24);
                                            btnA2.setBackgroundResource(engine.color(engine.color(engine.getValue("BGC")),0));

                                            btnA3.setText("ตั้งค่า");
                                            btnA3.setTextSize(24);
                                            btnA3.setBackgroundResource(engine.color(engine.color(engine.getValue("BGC")),0));

                                            // In the menu the fourth button is collapsed to 0 dp
                                            // and hidden, so only three menu buttons show. The
                                            // game case gives it 70 dp again.
                                            btnA4.getLayoutParams().height=engine.convertDpToPixel(0);
                                            btnA4.setVisibility(View.INVISIBLE);

                                            break;
                                        case 1:
                                            //Gaming
                                            if(before){
                                                txtScore.setText("SCORE : "+score);
                                                active();
                                                before=false;
                                            }
                                            btnA1.setTextSize(14);
                                            btnA1.setBackgroundResource(engine.color(engine.color(engine.getValue("BGC")),0));

                                            btnA2.setTextSize(14);
                                            btnA2.setBackgroundResource(engine.color(engine.color(engine.getValue("BGC")),0));

                                            btnA3.setTextSize(14);
                                            btnA3.setBackgroundResource(engine.color(engine.color(engine.getValue("BGC")),0));

                                            btnA4.setTextSize(14);
                                            btnA4.setBackgroundResource(engine.color(engine.color(engine.getValue("BGC")),0));

                                            btnA4.getLayoutParams().height=engine.convertDpToPixel(70);
                                            btnA4.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                }
                            });
                            Thread.sleep(1000);
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        interrupt();
                    }
                }
            }
        }.start();
    }
    private void activeTrue(){
        // A correct answer adds 1 to score and 10 seconds to the clock, and ends any wrong-answer
        // run.
        coutT+=1;
        score+=1;
        Time+=10;
        txtScore.setText("SCORE : "+score);
        coutF=0;
        // The praise shows only on exactly the fifth correct answer in a row; the sixth and later
        // ones stay silent until a wrong answer resets coutT.
        if(coutT==5){
            showMessage(0,"เก่งจังเลย");
        }
        // Marks the word with "1", so queryWORD(lv,"0") in active() stops offering it.
        dbManage.update(wordId,"1");
        active();
    }
    private void activeFalse(){
        coutF+=1;
        // penaltyStep is not reset by correct answers, so the penalty grows over the whole game:
        // the 1st, 2nd and 3rd wrong answers cost 1, 4 and 9 seconds, 14 in total.
        penaltyStep+=1;
        coutT=0;
        // Time penalty grows quadratically with each wrong answer
        Time-=penaltyStep*penaltyStep;
        // Face and message follow the current wrong run up to four. A fifth or later wrong answer
        // in a row changes neither.
        if(coutF==1) {
            Head.setImageResource(R.drawable.f1);
            showMessage(1,"อ๊ะผิดซะแล้ว!");
        } else if(coutF==2) {
            Head.setImageResource(R.drawable.f2);
            showMessage(1,"อ๊ะตอบผิดอีกแล้วนะ!!");
        } else if(coutF==3) {
            Head.setImageResource(R.drawable.f3);
            showMessage(1,"แย่แล้ววว!!!");
        } else if(coutF==4) {
            Head.setImageResource(R.drawable.f4);
            showMessage(1,"ฮือออ ฮือออ ..");
        }
        // Setting Time to 0 makes the timer's next tick call lost(). With CL=3, the third wrong
        // answer in a row ends the game.
        if(coutF>=maxWrongStreak){
            Time=0;
            coutF=0;
        }
        active();
    }
    private void active() {
        List<Word> list;
        // Every query here must return at least one row, since get(0) throws on an empty list.
        // Once every word of the level is learned, the quiz goes on with learned ones. Each later
        // choice query is given the meanings already picked.
        list=dbManage.queryWORD(lv,"0");
        if(list.isEmpty()){
            list=dbManage.queryWORD(lv,"1");
        }
        japaneseWord=""+list.get(0).getJP();
        thaiMeaning=""+list.get(0).getTH();
        wordId=""+list.get(0).getID();
        furiganaText=""+list.get(0).getFURIGANA();
        List<Word> listC2;
        listC2=dbManage.queryChoose2(lv,thaiMeaning);
        thaiChoice2=""+listC2.get(0).getTH();
        List<Word> listC3;
        listC3=dbManage.queryChoose3(lv,thaiMeaning,thaiChoice2);
        thaiChoice3=""+listC3.get(0).getTH();
        List<Word> listC4;
        listC4=dbManage.queryChoose4(lv,thaiMeaning,thaiChoice2,thaiChoice3);
        thaiChoice4=""+listC4.get(0).getTH();
        String[] TH1,TH2,TH3,TH4;
        // Meanings are stored comma-separated, so each one is split into its parts.
        TH1=thaiMeaning.split(",");
        String A1="",A2="",A3="",A4="";
        TH2=thaiChoice2.split(",");
        TH3=thaiChoice3.split(",");
        TH4=thaiChoice4.split(",");
        // Each answer shows at most the first three meanings
        for(int i=0;i<TH1.length;i++){
            if(i<3){
                if(i==0){
                    A1+=TH1[i];
                }else{
                    A1+=","+TH1[i];
                }
            }
        }
        for(int i=0;i<TH2.length;i++){
            if(i<3){
                if(i==0){
                    A2+=TH2[i];
                }else{
                    A2+=","+TH2[i];
                }
            }
        }
        for(int i=0;i<TH3.length;i++){
            if(i<3){
                if(i==0){
                    A3+=TH3[i];
                }else{
                    A3+=","+TH3[i];
                }
            }
        }
        for(int i=0;i<TH4.length;i++){
            if(i<3){
                if(i==0){
                    A4+=TH4[i];
                }else{
                    A4+=","+TH4[i];
                }
            }
        }
        // The correct meaning A1 goes to the random position, and A2, A3 and A4 fill the other
        // buttons in order. For example, randomNum 2 gives buttons A2, A3, A1, A4 with id=2, which
        // the click handlers compare against.
        Random rand = new Random();
        int randomNum = rand.nextInt(4) ;
        switch (randomNum){
            case 0:
                btnA1.setText(A1);
                btnA2.setText(A2);
                btnA3.setText(A3);
                btnA4.setText(A4);
                id=0;
                break;
            case 1:
                btnA1.setText(A2);
                btnA2.setText(A1);
                btnA3.setText(A3);
                btnA4.setText(A4);
                id=1;
                break;
            case 2:
                btnA1.setText(A2);
                btnA2.setText(A3);
                btnA3.setText(A1);
                btnA4.setText(A4);
                id=2;
                break;
            case 3:
                btnA1.setText(A2);
                btnA2.setText(A3);
                btnA3.setText(A4);
                btnA4.setText(A1);
                id=3;
                break;
        }
        txtQ.setText(japaneseWord);
        // The furigana is shown in the bubble one second after the question. The field is read
        // when the runnable runs, so a value changed in the meantime is the one displayed.
        if(furigana) {
            Thread watingFornext = new Thread() {
                @Override
                public void run() {
                    try {
                        if (getActivity() != null) {
                            Thread.sleep(1000);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showMessage(0,furiganaText);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        interrupt();
                    }
                }
            };
            watingFornext.start();
        }
        // Reads the word aloud through engine when the "TTS" setting was "1".
        if(tts) {
            engine.speak(japaneseWord);
        }
        // before3 starts the countdown only for the first question of a game. Later questions
        // share the same running timer, which timeTick() restarts at "T" seconds.
        if(before3){
            timeTick(Integer.parseInt(engine.getValue("T")));
            before3=false;
        }
    }
    private void timeTick(int sec){
        // Overwrites Time with sec, so the time already on the clock is discarded when the timer
        // starts.
        Time=sec;
        tloop=true;
        Thread thread=new Thread(){
            @Override
            public void run(){
                while (tloop) {
                    try {
                        if(getActivity()!=null) {
                            Thread.sleep(1000);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(Time<=0){
                                        // lost() calls initValue(), which sets tloop back to true
                                        // and Time to the "T" setting. The next line must
                                        // therefore come after lost() to end this loop.
                                        lost();
                                        tloop=false;
                                        // The +1 cancels the decrement below, so Time is left at
                                        // the value initValue() just set. With T=60, Time goes 60,
                                        // 61 and back to 60.
                                        Time+=1;
                                    }
                                    txtTime.setText(Time+"s");
                                    Time-=1;
                                }
                            });
                        }else {
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.interrupt();
                    }
                }
            }
        };
        thread.start();
    }
    private void lost(){
        // Marks the game as ended before the reset. again() then sets loop to true again and
        // starts a fresh face thread.
        loop=false;
        // Turns speech off until initValue() reads "TTS" again.
        tts=false;
        // A score that beats the high score replaces it; "S" then keeps this game's score.
        if(score>Integer.parseInt(engine.getValue("HS"))){
            engine.setValue("HS",""+score);
        }
        engine.setValue("S",""+score);
        // A furigana bubble still waiting to show reads this field when it runs, so it shows dots
        // in place of the last word's reading.
        furiganaText=". . .";
        // The sad face and the loss message are set before the reset.
        Head.setImageResource(R.drawable.f4);
        showMessage(1,"แพ้ซะแล้ว ..");
        // again() calls initValue(), which sets loop back to true, puts MODE to 0 and starts a new
        // face thread in place of this game's.
        again();
    }
    private void again(){
        initValue();
        // Show an interstitial ad roughly one game in three
        Random rand = new Random();
        // nextInt(3) yields 0, 1 or 2, and only 0 loads an ad.
        int number = rand.nextInt(3) ;
        switch (number){
            case 0:
                admob();
                break;
            case 1:
                break;
        }
    }
    /**
     * This resets per-game state and reads its settings through engine. Integer.parseInt throws
     * NumberFormatException if "CL" or "T" does not hold an integer. Every call starts another
     * Threading() thread, and the one before it stops.
     */
    private void initValue(){
        // tloop is made true here; timeTick() also sets it when the next game's first question
        // starts the timer.
        tloop=true;
        // Clears the growing time penalty for the new game.
        penaltyStep=0;
        layout.setBackgroundResource(engine.color(engine.color(engine.getValue("BGC")),3));
        labelBG.setBackgroundResource(engine.color(engine.color(engine.getValue("BGC")),2));
        maxWrongStreak=Integer.parseInt(engine.getValue("CL"));
        getout=0;
        Time=Integer.parseInt(engine.getValue("T"));
        lv=engine.getValue("LV");
        // loop must be true before Threading() runs, because the new face thread checks it at once
        // and would end if it were still false after lost().
        loop=true;
        Threading();
        // Re-arms the one-shot steps: the first question, initFace() and the timer start.
        before=true;
        before2=true;
        before3=true;
        score=0;
        // Values other than "0" or "1" match no case and leave furigana as it was. The same holds
        // for "TTS" below.
        switch (engine.getValue("FU")){
            case "0":
                furigana=false;
                break;
            case "1":
                furigana=true;
                break;
        }
        switch (engine.getValue("TTS")){
            case "0":
                tts=false;
                break;
            case "1":
                tts=true;
                break;
        }
        txtTime.setText(Time+"s");
        txtLV.setText("JLPT N"+lv);
        txtQ.setText("Quiz Words");
        // The menu shows the stored high score, while the game view shows the current score.
        txtScore.setText("HIGH SCORE : "+engine.getValue("HS"));
        // The greeting shows only while "CO" is "0". Writing "1" at once keeps it from showing
        // after later games.
        if(engine.getValue("CO").equals("0")){
            Thread hotfix=new Thread(){
                @Override
                public void run() {
                    try {
                        if(getActivity()!=null) {
                            Thread.sleep(1000);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Random rand = new Random();
                                    int number = rand.nextInt(2);
                                    switch (number) {
                                        case 0:
                                            showMessage(0,"สวัสดีจ้า");
                                            break;
                                        case 1:
                                            showMessage(0,"ยินดีต้อนรับ");
                                            break;
                                    }
                                }
                            });
                        }
                    }catch (Exception e){

                    }
                }
            };
            hotfix.start();
            engine.setValue("CO","1");
        }
        // Returns to the menu. The activeUI loop restyles the buttons on its next tick.
        MODE=0;
    }
    private void initFace(){
        // Hides the speech bubble and sets loadimg1 and loadimg2, the two idle frames that the
        // face thread switches between.
        msgbox.setVisibility(View.INVISIBLE);
        loadimg1=R.drawable.n1;
        loadimg2=R.drawable.n2;
        Head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // A tap on the face is limited by Protect(). It calls engine.reset() and shows
                    // one of three random reactions.
                    if (Protect()) {
                        engine.reset();
                        Random rand = new Random();
                        int number = rand.nextInt(3);
                        switch (number) {
                            case 0:
                                Head.setImageResource(R.drawable.t1);
                                showMessage(1,"อ๊ะ!");
                                break;
                            case 1:
                                Head.setImageResource(R.drawable.t2);
                                showMessage(1,"แฮ่ๆ!");
                                break;
                            case 2:
                                Head.setImageResource(R.drawable.t3);
                                showMessage(1,"...");
                                break;
                        }
                    }
            }
        });
    }
    // Shows the text in the speech bubble for two seconds
    private void showMessage(int type,final String input){
        // Type 0 also picks one of two random faces. Type 1 leaves the face to the caller, which
        // sets its own face just before.
        if(type==0){
            Random rand = new Random();
            int number = rand.nextInt(2);
            switch (number) {
                case 0:
                    Head.setImageResource(R.drawable.n3);
                    break;
                case 1:
                    Head.setImageResource(R.drawable.n4);
                    break;
            }
        }
        // The outer thread does nothing but post to the UI thread. All view changes happen there,
        // and the hide timer is started from there.
        Thread t=new Thread(){
            @Override
            public void run() {
                if(getActivity()!=null) {
                    try {
                        Thread.sleep(0);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                msgbox.setVisibility(View.VISIBLE);
                                msgbox.setText(input);
                                // A second thread hides the bubble after 2000 ms. Each call starts
                                // its own hide timer, which leaves a newer message alone.
                                Thread t=new Thread(){
                                    @Override
                                    public void run() {
                                        if(getActivity()!=null) {
                                            try {
                                                Thread.sleep(2000);
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if(input.equals(msgbox.getText().toString())) {
                                                            msgbox.setText("");
                                                            msgbox.setVisibility(View.INVISIBLE);
                                                        }
                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                interrupt();
                                            }
                                        }
                                    }
                                };
                                t.start();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        interrupt();
                    }
                }
            }
        };
        t.start();
    }
    /**
     * Every 3 seconds the face is set to loadimg1 or loadimg2 at random, and Threading2() sets it
     * back to loadimg1 after 100 ms. The loop stops once loop is false, the fragment has no
     * activity or a newer face thread has started.
     */
    public void Threading() {
        faceThread=new Thread() {
        @Override
        public void run() {
                // faceThread==this ends an older loop once Threading() has stored a newer thread
                // in faceThread.
                while (loop && faceThread==this) {
                    try {
                        if(getActivity()!=null) {
                            Thread.sleep(3000);
                            // Checked again after the sleep, because the fragment may have lost
                            // its activity during the three seconds.
                            if(getActivity()!=null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Random rand = new Random();
                                        int number = rand.nextInt(2);
                                        switch (number) {
                                            case 0:
                                                Head.setImageResource(loadimg1);
                                                Threading2();
                                                break;
                                            case 1:
                                                Head.setImageResource(loadimg2);
                                                Threading2();
                                                break;
                                        }
                                    }
                                });
                            }else {
                                break;
                            }
                        }else{
                            break;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        };
        faceThread.start();
    }
    public void Threading2() {
        // Starts a one-shot thread that sets the face back to loadimg1 after 100 ms. When
        // Threading() picked loadimg2, this shows as a short blink.
        Thread thread2=new Thread(){
            @Override
            public void run() {
                try {
                    if(getActivity()!=null) {
                        Thread.sleep(100);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Head.setImageResource(loadimg1);
                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        thread2.start();
        // When the game has ended, the face is also set to the lost face right away.
        if(!loop){
            Head.setImageResource(R.drawable.f4);
        }
    }
    // Accepts only one press per second
    private boolean Protect() {
        // The first press in a window sees 1, is accepted, and starts a thread that clears the
        // count after 1000 ms. Presses inside that second see 2, 3 and so on, and are refused.
        if (pressCount.incrementAndGet() == 1) {
            Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        pressCount.set(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            t.start();
            return true;
        } else{
            return false;
        }
    }
    public void admob(){
        // The SDK is initialized and a new interstitial is made on each call. The ad shows from
        // the listener as soon as it has loaded.
        MobileAds.initialize(getActivity(), "ca-app-pub-0000000000000000~0000000000");
        interstitial = new InterstitialAd(getContext());
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }
    public void displayInterstitial() {
        // Shows the ad only if it has finished loading, so a call before that does nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
