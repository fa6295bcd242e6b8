/*
 * Runs one basketball shooting round as a state machine driven by Box2D contacts and queued event
 * codes. startLevel builds the world, walls, backboard, hoop sensor and ten balls on its first
 * call, then resetLevel resets per-level counters, picks five bonus slots and launches the first
 * ball. Each update runs the current state's work, then reads every code in GameLogic.shotLog,
 * where beginContact, onKeyUp and onReset post codes that change state, counts and settings. A tag
 * 6 contact awards points and extra balls and may post event 0 to spawn the next ball. An unscored
 * tag 1 landing posts event 5, which can end the level. GameScreenListener sets state 1 or 8 from
 * disposeScreen and calls onResume from pauseScreen.
 */
package com.game.basketballshoot.gameplay;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.core.ShotTracker;
import com.game.basketballshoot.court.HoopAnimation;
import com.game.basketballshoot.achievement.AchievementPanel;
import com.game.basketballshoot.achievement.Backboard;
import com.game.basketballshoot.achievement.Ball;
import com.game.basketballshoot.achievement.BlinkEffect;
import com.game.basketballshoot.achievement.CollisionTag;
import com.game.basketballshoot.achievement.EdgeWalls;
import com.game.basketballshoot.achievement.HoopSensor;
import com.game.basketballshoot.achievement.Rims;
import com.game.basketballshoot.achievement.ResultPanel;
import com.game.basketballshoot.achievement.ScoreBanner;
import com.game.basketballshoot.achievement.ScorePanel;
import com.game.basketballshoot.achievement.ShotSequencer;
import com.game.basketballshoot.achievement.WallFrame;
import com.game.basketballshoot.achievement.Walls;
import com.game.basketballshoot.particles.ParticleSystem;
import com.game.basketballshoot.particles.PulseScale;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.transition.Transition;

/**
 * Gameplay screen run as an integer state machine. Contact callbacks and key handlers post codes
 * to GameLogic.shotLog, and update handles them each frame. By what each state updates: 2 steps
 * physics, 3 waits for balls to settle, 4 runs resultPanel, 5 scorePanel, 6 pausePanel,
 * 7 ratePanel, 8 tutorial.
 */
public final class GameScreen2
  implements ContactListener, com.game.basketballshoot.core.GameListener
{
  // one row per button, passed to HoopAnimation.init
  private static float[][] buttonLayouts = { { 11.0F, 770.0F, 510.0F, 770.0F, 450.0F, 0.55F, 0.05F, 2.0F, 1.0F } };
  /**
   * Indexed by rating modulo the array length, so the backgrounds cycle: rating 9 picks index 1.
   */
  private static final String[] backgroundPaths = { "bg/bg_background0.tex", "bg/bg_background1.tex", "bg/bg_background2.tex", "bg/bg_background3.tex", "bg/bg_background4.tex", "bg/bg_background5.tex", "bg/bg_background6.tex", "bg/bg_background7.tex" };

  /**
   * Balls earned through tag 6 contacts. spawnBall adds them to ballsLeft when deciding whether to
   * launch, and events 7 and 8 move up to one or two of them into ballsLeft.
   */
  private int extraBalls = 0;
  private int streak = 0;
  /**
   * Set by event 5 to 3 when ten shots are made or to 4 when no balls remain. State 3 reads it
   * once every ball rests and the particles are gone.
   */
  private int phase = 0;
  /**
   * Raised by event 6 for each shot taken, not for each basket. It reaches 10 at the end of a
   * level, and beginContact maps 1 to 10 onto bonusSlots 0 to 9.
   */
  private int madeShots = 0;
  /**
   * Counts event 5 posts. The end-of-level checks run only once it has caught up with madeShots.
   */
  private int resolvedShots = 0;
  /**
   * Either 3 or 4. The combo sound plays when hearts modulo it equals bonusInterval - 1, so an
   * interval of 3 plays at hearts 2, 5 and 8. It is rerolled on reset and after an unscored
   * landing.
   */
  private int bonusInterval = 0;
  /**
   * Package-private so that GameScreenListener can set it to 1 or 8.
   */
  int state = 0;
  /**
   * The state that event 14 returns to after a pause, and that events 23 and 24 return to after
   * the rate prompt.
   */
  private int savedState;
  public HoopAnimation[] buttons;
  public BlinkEffect tipBlink;
  private Ball[] balls;
  private World physicsWorld = null;
  private Walls walls;
  private EdgeWalls edgeWalls;
  private Backboard hoop;
  private HoopSensor hoopSensor;
  private Box2DDebugRenderer debugRenderer = null;
  private com.rabbit.gbd.graphics.Image background = null;
  public WallFrame wallFrame;
  /**
   * One flag per shot index from 0 to 9, and resetLevel sets exactly five of them. A flagged slot
   * scores a base of 300 to 400 points, and an unflagged one 400 to 500.
   */
  private boolean[] bonusSlots = new boolean[10];

  private ParticleSystem particles = new ParticleSystem();

  private PulseScale ballsPulse = new PulseScale();

  private ScoreBanner banner = new ScoreBanner();

  private ResultPanel resultPanel = new ResultPanel();

  private ScorePanel scorePanel = new ScorePanel();

  private AchievementPanel pausePanel = new AchievementPanel();

  private Rims ratePanel = new Rims();

  private ShotSequencer tutorial = new ShotSequencer();
  /**
   * True while the tutorial runs. It suppresses scoring, end-of-shot events and the state 0 HUD,
   * and it makes spawnBall use a fixed launch point. Events 25 and 26 clear it.
   */
  boolean bonusMode;
  /**
   * Event 11 sets it true and event 15 sets it false. onResume reads it to choose between leaving
   * for the main menu and restarting the level.
   */
  private boolean fadingOut;
  boolean inputEnabled;
  private GameScreenListener viewListener = null;

  public GameScreen2()
  {
    // The listener keeps this instance. startLevel installs it as both the transition listener and
    // the frame listener.
    this.viewListener = new GameScreenListener(this);

    this.tipBlink = new BlinkEffect();

    this.buttons = new HoopAnimation[1];
    // buttons holds one element, which matches the single row in buttonLayouts that startLevel
    // passes to init.
    for (int i = 0; i <= 0; i++)
    {
      this.buttons[i] = new HoopAnimation();
    }
  }

  /**
   * Steps physics with 4 velocity and 3 position iterations, then advances the balls, buttons,
   * hoop, wallFrame and tipBlink. States 2 and 3 use it.
   */
  private void stepWorld(float dt) {
    this.physicsWorld.step(dt, 4, 3);

    for (Ball ball : this.balls) {
      ball.update(dt);
    }

    for (HoopAnimation button : this.buttons) {
      button.update(dt);
    }
    this.hoop.update(dt);
    this.wallFrame.update(dt);
    this.tipBlink.render(dt);
  }

  /**
   * Re-adds the buttons and all ten balls to sceneTracker after it has been cleared. balls must
   * already exist, so startLevel has to have run first.
   */
  private void attachSprites() {
    for (HoopAnimation button : this.buttons) {
      ScreenManager.sceneTracker.add(button);
    }

    for (int i = 0; i < 10; i++) {
      ScreenManager.sceneTracker.add(this.balls[i]);
    }
  }

  /**
   * Advances ballsPulse, then draws the ball counter followed by four numbers: rating + 1,
   * madeShots, the level score added to the total score, and the best score.
   */
  private void drawHud(float dt) {
    this.ballsPulse.update(dt);

    Gbd.renderer.draw(20, 0, 0, 5);

    if (com.game.basketballshoot.core.GameState.ballsLeft > 3) {
      com.game.basketballshoot.court.NumberDrawer.drawScaledNumber(com.game.basketballshoot.core.GameState.ballsLeft, 75, 21, 5, 20, 2, this.ballsPulse.scale, this.ballsPulse.scale, 1.0F, 1.0F, com.game.basketballshoot.core.GameLogic.indexTable);
    }
    else
    {
      // fade the ball counter as the last balls run out
      float rem = 0.3F - (3 - com.game.basketballshoot.core.GameState.ballsLeft) / 3.0F * 0.3F;
      // rem is 0.3 at three balls, 0.2 at two, 0.1 at one and 0 at none. It takes the place of the
      // 1.0 pair that is passed above three balls.
      com.game.basketballshoot.court.NumberDrawer.drawScaledNumber(com.game.basketballshoot.core.GameState.ballsLeft, 75, 21, 5, 20, 2, this.ballsPulse.scale, this.ballsPulse.scale, rem, rem, com.game.basketballshoot.core.GameLogic.indexTable);
    }
    Gbd.renderer.draw(21, 412, 0, 5);

    com.game.basketballshoot.court.NumberDrawer.drawNumberSimple(com.game.basketballshoot.core.GameState.rating + 1, 443, 15, 5, 11, 1, com.game.basketballshoot.core.GameLogic.scoreTable);

    com.game.basketballshoot.court.NumberDrawer.drawNumberSimple(this.madeShots, 501, 15, 5, 11, 1, com.game.basketballshoot.core.GameLogic.scoreTable);

    com.game.basketballshoot.court.NumberDrawer.drawNumberSimple(com.game.basketballshoot.core.GameState.roundScore + com.game.basketballshoot.core.GameState.totalScore, 655, 15, 5, 11, 1, com.game.basketballshoot.core.GameLogic.scoreTable);

    com.game.basketballshoot.court.NumberDrawer.drawNumberSimple(com.game.basketballshoot.core.GameState.bestScore, 789, 15, 5, 11, 1, com.game.basketballshoot.core.GameLogic.scoreTable);
  }

  /**
   * Disposes the current background image, if there is one, and nulls the field. A second call
   * then does nothing.
   */
  private void disposeBackground()
  {
    if (this.background != null) {
      this.background.dispose();
    }
    this.background = null;
  }

  /**
   * Restores per-level counters and respawns the first ball. It needs the balls and wallFrame
   * that startLevel creates.
   */
  private final void resetLevel() {
    this.phase = 0;
    this.extraBalls = 0;
    // Sprites are dropped here. Event 2 adds them back through attachSprites when play starts.
    ScreenManager.sceneTracker.clear();

    for (Ball ball : this.balls) {
      ball.stop();
    }

    // Starts at 24, drops 1.5 per rating, is truncated and then floored at 12. Rating 3 gives 19,
    // and rating 8 or above gives 12.
    com.game.basketballshoot.core.GameState.streak = (int) (24.0F - com.game.basketballshoot.core.GameState.rating * 1.5F);

    if (com.game.basketballshoot.core.GameState.streak < 12)
    {
      com.game.basketballshoot.core.GameState.streak = 12;
    }

    com.game.basketballshoot.core.GameState.shots = 0;
    // hearts starts the level at GameState.score. Each basket raises it, and an unscored landing
    // without the five-pointer flag sets it to 0.
    com.game.basketballshoot.core.GameState.hearts = com.game.basketballshoot.core.GameState.score;
    com.game.basketballshoot.core.GameState.roundScore = 0;
    com.game.basketballshoot.core.GameState.ballsLeft = com.game.basketballshoot.core.GameState.ballCount;
    com.game.basketballshoot.core.GameState.bestStreak = 0;
    this.bonusInterval = MathUtils.random(3, 4);
    this.streak = 0;
    this.madeShots = 0;
    this.resolvedShots = 0;

    for (int i = 0; i < 10; i++) {
      this.bonusSlots[i] = false;
    }
    // mark five distinct random shots as bonus shots
    int picked = 0;
    // The loop ends only after five distinct slots are set. MathUtils.random(9) must return indexes below ten
    // and reach at least five distinct values.
    while (picked < 5) {
      int slot = MathUtils.random(9);
      if (!this.bonusSlots[slot])
      {
        this.bonusSlots[slot] = true;
        picked++;
      }
    }

    // The balls were stopped above, so spawnBall can find a stopped ball to launch.
    spawnBall();

    Gbd.renderer.setActive(true);
    disposeBackground();
    // The previous background was disposed first, so only one background texture is held at a
    // time.
    this.background = new com.rabbit.gbd.graphics.Image(Gbd.textures.load(backgroundPaths[(com.game.basketballshoot.core.GameState.rating % backgroundPaths.length)]));

    Gbd.renderer.setBackground(this.background);
    this.wallFrame.reset();
    this.particles.reset();
    this.banner.reset();
    com.game.basketballshoot.achievement.AchievementManager.resetSession();
  }

  /**
   * In bonus mode this launches the first stopped ball at a fixed point and ignores ballsLeft.
   * Otherwise nothing launches when no balls are left, while another ball is bouncing, or once ten
   * shots are made.
   */
  private void spawnBall() {
    if (this.bonusMode) {
      for (Ball ball : this.balls) {
        if (ball.isStopped()) {
          ball.launch(400, 160);
          break;
        }
      }
      return;
    }
    // A launch goes ahead while either ballsLeft or extraBalls is above zero.
    if (com.game.basketballshoot.core.GameState.ballsLeft + this.extraBalls == 0) {
      return;
    }
    if (this.madeShots < 10)
    {
      for (Ball ball : this.balls) {
        if (ball.isBouncing()) {
          return;
        }
      }
      for (Ball ball : this.balls) {
        if (ball.isStopped()) {
          // MathUtils.random(int, int) is inclusive, so x falls in 200 to 600 and y in 192 to 320.
          ball.launch(MathUtils.random(200, 600), MathUtils.random(192, 320));

          break;
        }
      }
    }
    else
    {
      // Holds madeShots at 10 for the HUD and for the bonusSlots index in beginContact.
      this.madeShots = 10;
    }
  }

  /**
   * Prepares a round: resets achievement round data, builds the physics objects on the first call
   * only, lays out the buttons, resets the level and starts a fade-in. Later calls reuse the same
   * world and balls.
   */
  public final void startLevel()
  {
    com.game.basketballshoot.achievement.AchievementManager.resetRound();

    com.game.basketballshoot.core.GameLogic.pickLevels();
    com.game.basketballshoot.core.GameLogic.markPerfect(com.game.basketballshoot.core.GameState.playerId);

    this.inputEnabled = false;
    // The world and its bodies persist across levels. After the first call, balls, hoop,
    // hoopSensor and wallFrame are all non-null.
    if (this.physicsWorld == null) {
      this.physicsWorld = new World(com.game.basketballshoot.core.Ranges.gravity, true);

      // Sends Box2D contacts to beginContact, where shots are scored and ended.
      this.physicsWorld.setContactListener(this);

      this.walls = new Walls(this.physicsWorld);
      this.walls.createWalls();

      this.balls = new Ball[10];

      for (int i = 0; i < 10; i++) {
        this.balls[i] = new Ball(this, this.physicsWorld, false);
      }

      this.edgeWalls = new EdgeWalls(this.physicsWorld);
      this.edgeWalls.create();

      this.hoop = new Backboard(this.physicsWorld);
      this.hoop.createBackboard();

      this.hoopSensor = new HoopSensor(this.physicsWorld);
      this.hoopSensor.create();

      this.wallFrame = new WallFrame();
    }

    // Drops codes queued before this level so that none of them act on the new state.
    com.game.basketballshoot.core.GameLogic.shotLog.clear();

    // Rows must not outnumber buttons, which has one element, or init indexes past the array.
    // Column 8 becomes a boolean, true for any non-zero value.
    int count = buttonLayouts.length;
    for (int i = 0; i < count; i++) {
      this.buttons[i].init((int)buttonLayouts[i][0], (int)buttonLayouts[i][1], (int)buttonLayouts[i][2], (int)buttonLayouts[i][3], (int)buttonLayouts[i][4], buttonLayouts[i][5], buttonLayouts[i][6], (int)buttonLayouts[i][7], buttonLayouts[i][8] != 0.0F);
    }

    resetLevel();

    // Both listener roles go to viewListener, so wallFrame.draw runs on frame events and
    // disposeScreen enables input.
    Gbd.renderer.setTransitionListener(this.viewListener);
    Gbd.renderer.setFrameListener(this.viewListener);
    Gbd.renderer.startTransition(Transition.FadeInFromBlack);
    // GameScreenListener.disposeScreen later moves this to state 1, or to state 8 in bonus mode.
    this.state = 0;

    // A positive tutorialStep makes disposeScreen choose state 8, and tutorial.start receives the
    // ball array.
    if (com.game.basketballshoot.core.GameState.tutorialStep > 0) {
      this.bonusMode = true;
      this.tutorial.start(this.balls);
    }
  }

  /**
   * Runs the current state's work, ticks achievements, handles every queued code in order and
   * clears the queue. Codes that contacts post during this frame's physics step are therefore read
   * in the same call.
   */
  @Override
  public final void update(float dt)
  {
    // Runs every frame, whatever the state.
    ScreenManager.sceneTracker.update();
    stateSwitch:
    switch (this.state) {
    case 5:
      this.hoop.update(dt);
      this.scorePanel.update(dt);

      break;
    case 0:
      this.hoop.update(dt);
      if (!this.bonusMode) {
        drawHud(dt);
      }
      break;
    // Waits before play: banner, hoop and wallFrame animate, but physics does not step. Event 2
    // moves on to state 2.
    case 1:
      this.banner.update(dt);
      this.hoop.update(dt);
      this.wallFrame.update(dt);
      drawHud(dt);

      break;
    case 2:
      stepWorld(dt);
      this.particles.update(dt);
      drawHud(dt);

      break;
    // Physics keeps stepping so the last balls can land and come to rest.
    case 3:
      this.particles.update(dt);
      drawHud(dt);
      stepWorld(dt);

      // wait until every ball has come to rest
      for (Ball ball : this.balls) {
        if (!ball.isStopped()) {
          break stateSwitch;
        }
      }

      // State 3 also waits for every particle effect to finish before it moves on.
      if (this.particles.isEmpty())
      {
        com.game.basketballshoot.achievement.AchievementManager.resetSession();

        switch (this.phase) {
        case 3:
          // A streak of 7 or more plays the great finish, 3 or fewer plays the poor finish, and 4
          // to 6 plays neither.
          if (this.streak >= 7) {
            com.game.basketballshoot.sound.Audio.playGreatFinish();
          } else if (this.streak <= 3) {
            com.game.basketballshoot.sound.Audio.playPoorFinish();
          }

          this.resultPanel.reset();
          this.state = 4;

          break;
        // When the player is out of balls, the rate prompt comes first if shouldPrompt returns
        // true. Otherwise scorePanel opens directly.
        case 4:  if (com.game.basketballshoot.core.GameLogic.shouldPrompt()) {
            this.ratePanel.reset();
            // With savedState 5, events 23 and 24 return to state 5 and reset scorePanel.
            this.savedState = 5;
            this.state = 7;
          } else {
            this.scorePanel.reset();
            this.state = 5;
          }
        }
        this.wallFrame.update(dt);
      }

      break;
    case 4:
      this.hoop.update(dt);
      this.resultPanel.update(dt);

      break;
    case 6:
      // Paused: balls and buttons animate but the world is not stepped.
      drawHud(dt);
      for (Ball ball : this.balls) {
        ball.update(dt);
      }
      for (HoopAnimation button : this.buttons) {
        button.update(dt);
      }
      this.hoop.update(dt);
      this.pausePanel.draw(dt);

      break;
    case 7:
      this.hoop.update(dt);
      this.ratePanel.render(dt);

      break;
    case 8:
      // The world is stepped directly, so buttons, wallFrame and tipBlink are not updated in
      // this state.
      this.physicsWorld.step(dt, 4, 3);

      for (Ball ball : this.balls) {
        ball.update(dt);
      }
      this.hoop.update(dt);
      this.tutorial.update(dt);
    }

    // Achievements tick every frame in every state.
    com.game.basketballshoot.achievement.AchievementManager.update(dt);

    // size() is read on each pass, so any entry added during the loop is handled too.
    for (int i = 0; i < com.game.basketballshoot.core.GameLogic.shotLog.size(); i++) {
      ShotTracker tracker = com.game.basketballshoot.core.GameLogic.shotLog.get(i);

      switch (tracker.getTarget()) {
      // A pause request from the back key or onReset, ignored while already paused. Bouncing balls
      // have their aim reset, and the current state is saved for event 14.
      case 20:
        if (this.state != 6) {
          for (Ball candidate : this.balls) {
            if (candidate.isBouncing()) {
              candidate.resetAim();
            }
          }
          this.pausePanel.refresh();
          this.savedState = this.state;
          this.state = 6;
        }break;
      // Resuming clears sceneTracker and refills it with the buttons and balls before returning to
      // savedState.
      case 14:
        ScreenManager.sceneTracker.clear();
        this.state = this.savedState;
        attachSprites();

        break;
      // Events 23 and 24 both set rateDone, re-add the sprites and return to savedState. Only
      // event 23 opens the rating and saves it.
      case 23:
        com.game.basketballshoot.GameController.rateApp();
        com.game.basketballshoot.core.GameLogic.saveRate();
        com.game.basketballshoot.core.GameState.rateDone = true;
        attachSprites();
        this.state = this.savedState;

        if (this.savedState == 5) this.scorePanel.reset();
        break;
      case 24:
        com.game.basketballshoot.core.GameState.rateDone = true;
        attachSprites();
        this.state = this.savedState;

        if (this.savedState == 5) this.scorePanel.reset();

        break;
      // Ends the tutorial: code 25 passes -10 to addTutorial and code 26 passes -1. bonusMode is
      // cleared before resetLevel, so the respawned ball uses the random launch point.
      case 25:
      case 26:
        switch (tracker.getTarget()) {
        case 25:
          com.game.basketballshoot.core.GameLogic.addTutorial(-10);
          break;
        case 26:
          com.game.basketballshoot.core.GameLogic.addTutorial(-1);
        }

        com.game.basketballshoot.core.GameState.resetRound();
        this.bonusMode = false;
        resetLevel();

        this.state = 1;

        break;
      // Both codes toggle sound rather than set it, then save the new setting.
      case 19:
      case 17:
        Gbd.audio.setSoundEnabled(!Gbd.audio.isSoundEnabled());
        com.game.basketballshoot.core.GameLogic.saveSound();

        break;
      // Events 18 and 16 turn music on and off, starting or stopping playback to match, and save
      // the setting.
      case 18:
        Gbd.audio.setMusicEnabled(true);
        com.game.basketballshoot.sound.Audio.playMusic();
        com.game.basketballshoot.core.GameLogic.saveMusic();

        break;
      case 16:
        com.game.basketballshoot.sound.Audio.stopMusic();
        Gbd.audio.setMusicEnabled(false);
        com.game.basketballshoot.core.GameLogic.saveMusic();

        break;
      // Fades out with fadingOut false, so onResume restarts the level instead of leaving. Round
      // data and levels are reset first.
      case 15:
        ScreenManager.sceneTracker.clear();
        com.game.basketballshoot.core.GameState.resetRound();
        this.fadingOut = false;
        Gbd.renderer.startTransition(Transition.FadeOutToBlack);
        com.game.basketballshoot.achievement.AchievementManager.resetRound();
        com.game.basketballshoot.core.GameLogic.pickLevels();
        break;
      // Fades out with fadingOut true, so onResume leaves for the main menu. Input stays off until
      // then.
      case 11:
        ScreenManager.sceneTracker.clear();
        this.inputEnabled = false;
        this.fadingOut = true;
        Gbd.renderer.startTransition(Transition.FadeOutToBlack);
        break;
      // tipBlink keeps running until event 5 ends the level.
      case 28:
        this.tipBlink.start();
        this.wallFrame.start();
        break;
      // A shot has ended. Nothing happens until every shot taken has ended; with madeShots 3 and
      // resolvedShots 2 it waits. No balls left gives phase 4, which wins over ten made shots and
      // its phase 3. Either way state 3 then waits for the balls to rest.
      case 5:
        this.resolvedShots += 1;
        if (this.resolvedShots >= this.madeShots)
        {
          if (com.game.basketballshoot.core.GameState.ballsLeft + this.extraBalls == 0)
          {
            this.phase = 4;
            this.state = 3;
            this.tipBlink.stop();
          }
          else if (this.madeShots >= 10) {
            this.phase = 3;
            this.state = 3;
            com.game.basketballshoot.sound.Audio.playLevelComplete();
            this.tipBlink.stop();
          }

        }

        break;
      case 6:
        // Balls left are spent before extra balls. Every shot raises bestStreak and madeShots.
        if (com.game.basketballshoot.core.GameState.ballsLeft > 0) {
          com.game.basketballshoot.core.GameLogic.addBalls(-1);
        } else if (this.extraBalls > 0) {
          this.extraBalls -= 1;
        }
        com.game.basketballshoot.core.GameState.bestStreak += 1;

        this.madeShots += 1;
        // falls through: a new ball is spawned after each shot
      case 0:
        spawnBall();
        break;
      // Next level: rating rises by one, which also changes the background and the streak target
      // in resetLevel.
      case 12:
        com.game.basketballshoot.core.GameState.rating += 1;
        ScreenManager.sceneTracker.clear();

        resetLevel();
        this.state = 1;

        break;
      // Play starts from state 1, and the sprites that resetLevel cleared come back.
      case 2:
        attachSprites();
        this.state = 2;
        break;
      // Moves at most one extra ball into ballsLeft and pulses the counter. With extraBalls at 3
      // it adds 1 and leaves 2; with 0 it adds 0 and stays at 0.
      case 7:
        com.game.basketballshoot.core.GameLogic.addBalls(Math.min(this.extraBalls, 1));

        this.extraBalls -= 1;
        if (this.extraBalls < 0) {
          this.extraBalls = 0;
        }
        this.ballsPulse.trigger();

        break;
      // Works like event 7 but with two balls. extraBalls of 1 adds 1 and clamps to 0, and 5 adds
      // 2 and leaves 3.
      case 8:
        com.game.basketballshoot.core.GameLogic.addBalls(Math.min(this.extraBalls, 2));

        this.extraBalls -= 2;
        if (this.extraBalls < 0) {
          this.extraBalls = 0;
        }
        this.ballsPulse.trigger();

        break;
      // Codes that take no action on this screen.
      case 1:
      case 3:
      case 4:
      case 9:
      case 10:
      case 13:
      case 21:
      case 22:
      case 27: } 
    }com.game.basketballshoot.core.GameLogic.shotLog.clear();
  }

  /**
   * Both bodies must carry CollisionTag user data. Only contacts where one side has tag 0 are
   * handled, and that side is cast to Ball. The other side's tag selects the rim sound and nudge
   * (5), the board sound (2), a landing (1) or a basket (6).
   */
  @Override
  public final void beginContact(Contact contact)
  {
    Body leftBody = contact.getFixtureA().getBody();
    Body rightBody = contact.getFixtureB().getBody();

    CollisionTag leftTag = (CollisionTag)leftBody.getUserData();
    CollisionTag rightTag = (CollisionTag)rightBody.getUserData();

    // only contacts involving a ball (tag 0) are handled
    Fixture otherFixture;
    Ball ball;
    int otherTag;
    if (leftTag.tag == 0) {
      ball = (Ball)leftTag;
      otherFixture = contact.getFixtureB();
      otherTag = rightTag.tag;
    }
    else {
      if (rightTag.tag != 0)
      {
        return;
      }
      ball = (Ball)rightTag;
      otherFixture = contact.getFixtureA();
      otherTag = leftTag.tag;
    }

    switch (otherTag)
    {
    case 5:
      // The zone tag comes from the fixture's user data, not the body's, so different fixtures of
      // one body register different zones.
      CollisionTag otherTag1 = (CollisionTag)otherFixture.getUserData();
      ball.registerZone(otherTag1.tag);
      Vector2 velocity = ball.getBody().getLinearVelocity();
      float speed2 = velocity.len();

      if (speed2 >= 4.0F) {
        com.game.basketballshoot.sound.Audio.playRimHit();
      }

      // nudge a ball that got stuck resting on the rim
      if ((speed2 <= 0.1F) && (velocity.y <= 0.0F)) {
        // Picks +0.5 or -0.5 for x at random, keeps y, and wakes the body.
        if (MathUtils.randomBoolean())
          velocity.x = 0.5F;
        else {
          velocity.x = -0.5F;
        }
        ball.getBody().setLinearVelocity(velocity);
        ball.getBody().setAwake(true);
      }
      break;
    case 2:
      ball.registerZone(otherTag);
      Vector2 ballVel = ball.getBody().getLinearVelocity();
      float speed = ballVel.len();

      if (speed >= 4.0F) com.game.basketballshoot.sound.Audio.playBoardHit();

      break;
    case 1:
      Vector2 ballVel2 = ball.getBody().getLinearVelocity();
      if (ballVel2.len() >= 12.0F) {
        // Volume rises from 0.5 at speed 12 to 1.0 at speed 40 and is capped there. A speed of 26
        // gives 0.75.
        float volume = 0.5F + (ballVel2.len() - 12.0F) / 28.0F * 0.5F;
        com.game.basketballshoot.sound.Audio.playFloorBounce(volume >= 1.0F ? 1.0F : volume);
      }

      // Converts the body's y to pixels and adds 44. A converted y of 370 gives 414, which passes
      // the 410 check below.
      float ballBottom = com.game.basketballshoot.core.GameLogic.toPixels(ball.getBody().getPosition().y) + 24.0F + 20.0F;

      // Each ball is resolved only once, because mIsScored blocks later landings.
      if ((ballBottom >= 410.0F) && (!ball.mIsScored)) {
        // An unscored landing without the five-pointer flag resets hearts, streakBonus and
        // bonusInterval, and reports a zero score.
        if ((!this.bonusMode) && (ball.mTouchedFivePointer == 0)) {
          com.game.basketballshoot.core.GameState.hearts = 0;
          com.game.basketballshoot.core.GameState.streakBonus = 0;
          this.bonusInterval = MathUtils.random(3, 4);
          com.game.basketballshoot.achievement.AchievementManager.onScore(0, 0, 0, 0);
        }

        ball.mIsScored = true;
        ball.finish();

        if (!this.bonusMode) {
          // Event 5 counts toward resolvedShots. The tutorial never posts it.
          com.game.basketballshoot.core.GameLogic.shotLog.post(5);
        }
      }
      break;
    case 6:
      // Contacts count only when velocity.y is not negative.
      if (ball.getBody().getLinearVelocity().y < 0.0F) {
        break;
      }if (!ball.mIsScored) {
        boolean bonus1 = false;
        boolean trouble = false;

        // bonus1 needs at most two mTouchedTwoPointer and no zones. Otherwise trouble is set when
        // zones plus twice mTouchedTwoPointer exceeds 7; for example, 2 zones and 3 gives 8.
        if ((ball.mTouchedTwoPointer <= 2) && (ball.mNumTouchedZones <= 0))
          bonus1 = true;
        else if ((ball.mNumTouchedZones + ball.mTouchedTwoPointer + ball.mTouchedTwoPointer > 7) && 
          (!this.bonusMode))
        {
          this.particles.spawnBounce();
          trouble = true;
        }
        if (!this.bonusMode) {
          if (bonus1) {
            // A bonus1 basket earns two extra balls, and any other basket earns one.
            this.extraBalls += 2;
            this.particles.spawnBall(1);
            this.particles.spawnPopup();
          } else {
            this.extraBalls += 1;
            this.particles.spawnBall(0);
          }

          int pts = 0;
          int comboPts = 0;
          int spinPts = 0;
          int bannerX = -10;
          int bannerY = -10;

          if ((this.madeShots > 0) && (this.madeShots <= 10)) {
            if (this.bonusSlots[(this.madeShots - 1)]) {
              // Flagged slots score 300 to 400 and unflagged slots 400 to 500, each plus 15 per
              // rating. Rating 2 gives 330 to 430 for a flagged slot and 430 to 530 otherwise.
              pts = 300 + MathUtils.random(100) + com.game.basketballshoot.core.GameState.rating * 15;
            }
            else {
              pts = 300 + MathUtils.random(100, 200) + com.game.basketballshoot.core.GameState.rating * 15;
            }

            // Uses hearts before this basket raises it, at 50 to 60 points per heart.
            comboPts = com.game.basketballshoot.core.GameState.hearts * MathUtils.random(50, 60);
            // Truncated: an mFlightTime of 250 gives 25.
            int contactPts = (int)(ball.mFlightTime * 0.1F);
            // Truncated in the same way as contactPts.
            int lateralPts = (int)(ball.mHorizontalOffset * 0.1F);

            com.game.basketballshoot.core.GameState.shots += 1;
            this.streak += 1;
            com.game.basketballshoot.core.GameState.hearts += 1;

            // The banner position is the first bouncing ball in pixels, or stays at -10,-10 if no
            // ball is bouncing.
            for (Ball candidate : this.balls) {
              if (candidate.isBouncing()) {
                Vector2 pos = candidate.getBody().getPosition();
                bannerX = (int)com.game.basketballshoot.core.GameLogic.toPixels(pos.x);
                bannerY = (int)com.game.basketballshoot.core.GameLogic.toPixels(pos.y);
                break;
              }
            }

            // Sparks appear only once hearts is above 1 after the increment.
            if (com.game.basketballshoot.core.GameState.hearts > 1) {
              this.particles.spawnSpark(MathUtils.random(2), bannerX, bannerY);
            }

            com.game.basketballshoot.sound.Audio.playScore();

            if (bonus1) {
              spinPts = MathUtils.random(20, 30);
              com.game.basketballshoot.sound.Audio.playPerfect();
            } else if (com.game.basketballshoot.core.GameState.hearts % this.bonusInterval == this.bonusInterval - 1) {
              com.game.basketballshoot.sound.Audio.playCombo();
            }

            // For example, pts 420, hearts 2 at 55 giving 110, contact 25, lateral 3 and spin 0
            // give a total of 558.
            int total = pts + comboPts + contactPts + lateralPts + spinPts;
            com.game.basketballshoot.core.GameState.roundScore += total;

            int perfect = 0;

            if (bonus1) {
              perfect = 1;
              // streakBonus counts bonus1 baskets in a row, and any other basket resets it to 0.
              com.game.basketballshoot.core.GameState.streakBonus += 1;
            } else {
              com.game.basketballshoot.core.GameState.streakBonus = 0;
            }

            com.game.basketballshoot.achievement.AchievementManager.onScore(total, perfect, 1, trouble ? 1 : 0);
          }
        }
        else
        {
          com.game.basketballshoot.sound.Audio.playScore();
        }
        // Runs in both modes: the collision filter is reset, the zone is recorded and the hoop
        // animation starts.
        ball.resetFilter();
        ball.registerZone(otherTag);
        this.hoop.start();
      }

      // The next ball is requested only while balls remain, fewer than ten shots are made and no
      // ball is bouncing. Event 0 reaches spawnBall in update.
      if ((!this.bonusMode) && 
        (com.game.basketballshoot.core.GameState.ballsLeft + this.extraBalls > 0) && (this.madeShots < 10))
      {
        boolean waiting = false;
        for (Ball candidate : this.balls) {
          if (candidate.isBouncing()) {
            waiting = true;
            break;
          }
        }
        if (!waiting) {
          com.game.basketballshoot.core.GameLogic.shotLog.post(0);
        }
      }

      break;
    case 3:
    case 4:
    }
  }

  /**
   * Contact end and solve callbacks do no work; only beginContact affects the game.
   */
  @Override
  public final void endContact(Contact contact)
  {
  }

  @Override
  public final void preSolve(Contact contact, Manifold oldManifold)
  {
  }

  @Override
  public final void postSolve(Contact contact, ContactImpulse impulse)
  {
  }

  @Override
  public final boolean onKeyUp(int keyCode, android.view.KeyEvent event)
  {
    // Keys are ignored until GameScreenListener.disposeScreen enables input.
    if (!this.inputEnabled) {
      return false;
    }
    // Back pauses from play (2) or settling (3) through event 20, and resumes from pause (6)
    // through event 14. Other states ignore it, but the key is still reported as handled.
    if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
      switch (this.state) {
      case 3:
        com.game.basketballshoot.core.GameLogic.shotLog.post(20);
        break;
      case 2:
        com.game.basketballshoot.core.GameLogic.shotLog.post(20);
        break;
      case 6:
        com.game.basketballshoot.core.GameLogic.shotLog.post(14);
      }
    }

    return true;
  }

  /**
   * Key-down and touch events are never consumed here.
   */
  @Override
  public final boolean onKeyDown(int keyCode, android.view.KeyEvent event)
  {
    return false;
  }
  @Override
  public final boolean onTouch(android.view.MotionEvent event) {
    return false;
  }
  /**
   * While the game is playing or settling, a pause request is posted, so the next update opens the
   * pause panel.
   */
  @Override
  public final void onReset() {
    switch (this.state)
    {
    case 3:
      com.game.basketballshoot.core.GameLogic.shotLog.post(20);
      break;
    case 2:
      com.game.basketballshoot.core.GameLogic.shotLog.post(20);
    }
  }

  /**
   * Called from GameScreenListener.pauseScreen. When event 11 set fadingOut, this leaves for the main menu.
   * Otherwise it clears events and restarts the level from state 0.
   */
  public final void onResume()
  {
    if (this.fadingOut) {
      disposeBackground();
      // The renderer is deactivated before the screen switch; resetLevel turns it back on for the
      // next level.
      Gbd.renderer.setActive(false);
      com.game.basketballshoot.GameController.screenManager.setScreen(ScreenManager.ID_MAINMENU);
    }
    else {
      // Queued codes are dropped so they cannot act on the restarted level.
      com.game.basketballshoot.core.GameLogic.shotLog.clear();
      com.game.basketballshoot.core.GameState.resetRound();
      resetLevel();
      this.state = 0;
      Gbd.renderer.startTransition(Transition.FadeInFromBlack);
    } }

}
