/*
 * Checks the camera block through text commands and direct calls: a shot with paper prints a
 * locked photo backed by map data, dazzles a zombie in front and writes a screenshot, a sneaking
 * use runs or cancels a timer, and a cooldown follows each shot. The server asks the player's
 * client for the picture; an unanswered request gives the paper back, and replies of the wrong
 * size or from another player are ignored. The photo frame is checked with a photo built by hand
 * from developed colours.
 */
package net.valvivo.meadow.core.block;

import static net.valvivo.foundation.TestGame.act;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MapItem;
import net.valvivo.foundation.TestGame;
import net.valvivo.meadow.client.photo.PhotoDeveloper;
import net.valvivo.meadow.core.block.entity.CameraBlockEntity;
import net.valvivo.meadow.core.block.entity.PhotoFrameBlockEntity;
import net.valvivo.meadow.core.registry.ObjectRegistry;
import net.valvivo.meadow.platform.PlatformHelper;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;
import standin.Loader;

/** The camera's shot, its photo, the flash and the photo frame. */
class CameraTest {
    @BeforeEach
    void boot() {
        TestGame.boot();
        TestGame.clearPlayer();
        act("sneak off");
    }

    /** A camera at x 64 z facing south with paper, the player beside it. */
    private static CameraBlockEntity camera(int x, int paper) {
        // The camera lands at y 64 on the stone at z 3; each use with paper in hand loads one
        // sheet, then the inventory is cleared so the tests start empty-handed.
        act("tp " + x + ".5 64 0.5");
        act("face south");
        act("setblock " + x + " 63 3 minecraft:stone");
        act("give meadow:camera");
        act("use " + x + " 63 3 up");
        act("give minecraft:paper " + paper);
        for (int i = 0; i < paper; i++) act("use " + x + " 64 3 north");
        TestGame.clearPlayer();
        return (CameraBlockEntity) Game.level().getBlockEntity(new BlockPos(x, 64, 3));
    }

    private static List<ItemEntity> photos() {
        // The pattern in the filter does not narrow the stream's type, so the matches are cast
        // again.
        return Game.level().entities().stream().filter(e -> e instanceof ItemEntity item && item.getItem().is(ObjectRegistry.PHOTO.get())).map(ItemEntity.class::cast).toList();
    }

    @Test
    void shootingDazzlesTheZombieAndPrintsALockedPhoto() {
        CameraBlockEntity camera = camera(100, 2);
        // The zombie stands four blocks south of the camera, in front of it.
        act("summon minecraft:zombie 100.5 64 7.5");
        assertTrue(act("use 100 64 3 north").contains("sound meadow:click_camera at 100 64 3 volume 1.00 pitch 1.00"));
        List<String> developed = act("tick 5");
        // Five ticks give the client time to send the picture back; the photo then spawns at z
        // 3.80, just south of the camera block.
        assertTrue(developed.stream().anyMatch(line -> line.startsWith("spawn item 1 meadow:photo at (100.50, 64.50, 3.80)")), developed.toString());
        ItemStack photo = photos().getFirst().getItem();
        assertTrue(MapItem.getSavedData(photo, Game.level()).locked);
        // 128 by 128 map colours make 16384 bytes.
        assertEquals(16384, MapItem.getSavedData(photo, Game.level()).colors.length);
        assertEquals("Taken by Player", photo.get(DataComponents.LORE).lines().getFirst().getString());
        // One of the two loaded sheets is used by the shot.
        assertEquals(1, camera.getPaper());
        assertTrue(act("entities").stream().anyMatch(line -> line.startsWith("minecraft:zombie") && line.contains("blindness 0") && line.contains("slowness 3")));
        assertTrue(new File(Loader.GAME_DIR.toFile(), "screenshots").list().length > 0);
        assertTrue(act("look 100 64 3").contains("item minecraft:paper at 99,18"));
    }

    @Test
    void timerBeepsCancelsAndShootsWhenItRunsOut() {
        CameraBlockEntity camera = camera(110, 1);
        // Sneaking uses drive the timer: the first starts it with a hat note, the second cancels
        // it with a bass note.
        act("sneak");
        assertTrue(act("use 110 64 3 north").contains("sound minecraft:block.note_block.hat at 110 64 3 volume 0.70 pitch 1.20"));
        assertTrue(act("use 110 64 3 north").contains("sound minecraft:block.note_block.bass at 110 64 3 volume 0.70 pitch 0.80"));
        assertFalse(camera.isCounting());
        act("use 110 64 3 north");
        assertTrue(act("tick " + PlatformHelper.getCameraTimerDuration()).contains("sound meadow:click_camera at 110 64 3 volume 1.00 pitch 1.00"));
        // Right after the timed shot, a plain use is held back by the cooldown and makes no click.
        act("sneak off");
        assertFalse(act("use 110 64 3 north").contains("sound meadow:click_camera at 110 64 3 volume 1.00 pitch 1.00"));
        act("tick " + PlatformHelper.getCameraCooldown());
        assertTrue(act("use 110 64 3 north").contains("sound meadow:click_camera at 110 64 3 volume 1.00 pitch 1.00"));
    }

    @Test
    void unansweredRequestIsRefundedAndWrongAnswersAreIgnored() {
        CameraBlockEntity camera = camera(120, 2);
        // Shooting directly and ticking 201 times leaves the request unanswered, so the sheet is
        // given back.
        camera.shoot(Game.level(), Game.player().getUUID());
        for (int i = 0; i < 201; i++) Game.level().tick();
        assertEquals(2, camera.getPaper());
        // A reply arriving after the refund must not print a photo; any photo at x above 119 would
        // come from this camera.
        camera.acceptPhoto(Game.player(), new byte[16384]);
        act("tick 5");
        assertTrue(photos().stream().noneMatch(item -> item.getX() > 119));
        camera.shoot(Game.level(), Game.player().getUUID());
        // A 100-byte reply and a full-size reply from another player are both ignored, and the
        // sheet taken by this shot stays spent.
        camera.acceptPhoto(Game.player(), new byte[100]);
        camera.acceptPhoto(new net.minecraft.server.level.ServerPlayer(Game.level()), new byte[16384]);
        assertEquals(1, camera.getPaper());
        assertTrue(photos().stream().noneMatch(item -> item.getX() > 119));
    }

    @Test
    void flashSparesMobsBehindOrOutOfSight() {
        camera(130, 0);
        act("setblock 131 64 6 minecraft:stone");
        act("setblock 131 65 6 minecraft:stone");
        // One zombie stands north of the camera, behind it; the other is south but behind the
        // stone at 131 64 6 and 131 65 6.
        act("summon minecraft:zombie 130.5 64 0.5");
        act("summon minecraft:zombie 131.5 64 8.5");
        // The player stands in front of the camera facing it, so the HUD's last draw is a fill
        // from 0,0 sized 427x240.
        act("tp 130.5 64 5.5");
        act("face north");
        act("use 130 64 3 north");
        assertTrue(act("hud").getLast().startsWith("fill 0,0 427x240 #"));
        assertTrue(Game.level().getEntitiesOfClass(Zombie.class, new net.minecraft.world.phys.AABB(120, 60, -5, 140, 70, 20), z -> true)
                .stream().allMatch(zombie -> zombie.getActiveEffects().isEmpty()));
    }

    @Test
    void frameSendsThePhotosColoursAndTheDeveloperFramesThePicture() {
        act("tp 140.5 64 0.5");
        act("setblock 140 64 6 meadow:photo_frame");
        PhotoFrameBlockEntity frame = (PhotoFrameBlockEntity) Game.level().getBlockEntity(new BlockPos(140, 64, 6));
        NativeImage shot = new NativeImage(64, 48, false);
        // A blank 64 by 48 shot is developed into a full 128 by 128 colour array.
        byte[] colors = PhotoDeveloper.develop(shot);
        assertEquals(16384, colors.length);
        // Index 5 * 128 - 1 is the last pixel of the fifth row; it must match the first pixel.
        assertEquals(colors[0], colors[5 * 128 - 1]);
        var id = Game.level().getFreeMapId();
        // The colours go into fresh map data under a free id, so a photo item can point at them
        // through MAP_ID.
        var data = net.minecraft.world.level.saveddata.maps.MapItemSavedData.createFresh(0, 0, (byte) 0, false, false, Game.level().dimension());
        System.arraycopy(colors, 0, data.colors, 0, colors.length);
        Game.level().setMapData(id, data);
        ItemStack photo = new ItemStack(ObjectRegistry.PHOTO.get());
        photo.set(DataComponents.MAP_ID, id);
        frame.setPhoto(photo);
        // The frame's update tag carries all 16384 colours for the client.
        assertEquals(16384, frame.getUpdateTag(Game.level().registryAccess()).getByteArray("Colors").length);
        act("give meadow:photo");
        // The held photo gets the same map id and the frame is emptied first, so the use places
        // the hand's photo and the renderer draws that map.
        Game.player().getMainHandItem().set(DataComponents.MAP_ID, id);
        frame.setPhoto(ItemStack.EMPTY);
        act("use 140 64 6 north");
        assertTrue(act("render 140 64 6").getFirst().matches("map #" + id.id() + " \\(16384 pixels, \\d+ colours\\) at 0.81 0.81 0.97"));
    }
}
