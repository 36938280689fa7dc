/*
 * Sets up and runs a screen where one player moves inside fixed bounds while a camera follows the
 * player's x at a fixed height. A fog layer hangs on the HUD and a path backdrop sits under the
 * scene root. Init must run before any other method, since it builds the root, camera, HUD and
 * player they all use. Each Update reads player 0's controller to steer the camera and refresh the
 * HUD, updates the scene tree, then clamps the player's position. Draw and LoadTextures pass
 * straight to the scene root.
 */
package mivaza.swindler.bare.GameScreens;

import com.example.newantest.GameTime;
import com.example.newantest.LCamera;
import com.example.newantest.LColor;
import com.example.newantest.LDrawable;
import com.example.newantest.LEntity;
import com.example.newantest.LGameScreen;
import com.example.newantest.LHelper;
import com.example.newantest.LTextureManager;
import com.example.newantest.LVector2;

import javax.microedition.khronos.opengles.GL10;

import mivaza.swindler.bare.HUD_D;
import mivaza.swindler.bare.LCollisionManager;
import mivaza.swindler.bare.Player;

import tv.ouya.console.api.OuyaController;

public class CloudScreen implements LGameScreen {
    private LEntity BASENODE;
    private LCamera camera;
    public LDrawable path;
    public Player player;
    LDrawable fog;
    HUD_D hud;
    /**
     * Fixed y the camera aims at; only the player's x is followed.
     */
    float yTarget = -150;

    public void Init() {
        BASENODE = new LEntity();
        camera = new LCamera();
        hud = new HUD_D();
        fog = new LDrawable("Fog");
        fog.setPosition(new LVector2(0, 0));
        fog.setParent(hud);
        path = new LDrawable("Fog_Path");
        path.setPosition(new LVector2(0, 0));
        path.setParent(BASENODE);

        player = new Player("PlayerOne", 0);
        player.setParent(BASENODE);
        player.setPosition(new LVector2(200, -100));
        player.bagEnabled = false;
        // Runs as part of the player's own update, so the camera is retargeted each time the scene
        // tree is updated.
        player.setUpdateEvent(new LEntity.UpdateEvent() {
            @Override
            public void Update(GameTime gameTime) {
                camera.setTarget(new LVector2(player.getPosition().x, yTarget),
                        new LVector2(0,0), gameTime);
            }
        });
        // Starting depth; zBounds is given the same value at both ends.
        camera.position.z = -700f;
        camera.zBounds = new LVector2(-700f, -700f);

    }

    @Override
    public void Update(GameTime gameTime) {
        OuyaController c = OuyaController.getControllerByPlayer(0);
        if (c!= null) {
            c.getButton(OuyaController.BUTTON_A);
            c.getButton(OuyaController.BUTTON_Y);
            c.getButton(OuyaController.BUTTON_O);
            hud.updateData(player);
            // Dead zone of 0.1 on the right stick; past it, z moves 25 units per full deflection,
            // so an axis value of 0.4 shifts z by -10.
            if (Math.abs(c.getAxisValue(OuyaController.AXIS_RS_Y)) > .1) {
                camera.position.z += -c.getAxisValue(OuyaController.AXIS_RS_Y) * 25;
            }
            player.restrictXPos(new LVector2(-360, 220));
            player.restrictYPos(new LVector2(-225, -225));

            camera.position.x += c.getAxisValue(OuyaController.AXIS_LS_X);
            camera.position.y += c.getAxisValue(OuyaController.AXIS_LS_Y);

        }
        if (fog.sprite != null) {
            fog.sprite.scale = 3f;
        }

        // Clamping comes after the tree update so that any movement made during it is limited
        // before drawing: x stays within -115..475 and y within -150..70, so an x of 500 becomes
        // 475.
        BASENODE.update(gameTime);
        player.setPosition(new LVector2(LHelper.Clamp(player.getPosition().x, -115 , 475), player.getPosition().y));
        player.setPosition(new LVector2(player.getPosition().x, LHelper.Clamp(player.getPosition().y, -150, 70)));
    }

    @Override
    public void Draw(GL10 gl) {
        BASENODE.draw(gl);
    }

    @Override
    public void LoadTextures() {
        BASENODE.loadTexture(LTextureManager.getTM());
    }

    @Override
    public LEntity BASENODE() {
        return BASENODE;
    }

    @Override
    public LColor BACKCOLOR() {
        return new LColor(255,255,255,255);
    }

    @Override
    public LCamera CAMERA() {
        return camera;
    }

    @Override
    public void DeInit() {
        LCollisionManager.getCM().clearAllObjs();
        hud.kill();
    }
    @Override
    public boolean ISLOADER() {
        return false;
    }

    @Override
    public LEntity HUD() {
        return hud;
    }

}
