/*
 * Draws each active signal as a 2D HUD marker, projecting its world position through the camera
 * with its own pinhole model rather than the render matrices. render filters the store snapshot by
 * current dimension and by the first-person rule. drawSignal then projects the point, which is
 * clamped inside an edge margin. It lays out the sender's face on the left, then either a coloured
 * square or a half-size item icon, a scaled label above, and an edge arrow when the point is off
 * screen. reservedLeft carries the leftmost occupied x from face and icon to the left arrow so
 * they do not overlap.
 */
package net.telbevex.pings.client;

import net.telbevex.pings.SignalConfig;
import net.minecraft.class_1041;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_746;
import net.minecraft.class_9779;

import org.joml.Vector3f;

public final class SignalHudOverlay {
    /**
     * Every drawn marker is clamped at least this many pixels in from each screen edge, leaving
     * room for the label and arrow.
     */
    private static final int EDGE_MARGIN = 28;
    /**
     * Pixel gap used when clamping faces to the window and between a vertical arrow and the marker
     * or label.
     */
    private static final int EDGE_ARROW_PADDING = 2;
    private static final int FACE_SIZE = 6;
    /**
     * On-screen footprint of an item icon: the 16-pixel item render scaled by ITEM_SCALE.
     */
    private static final int ITEM_SIZE = 8;
    private static final float ITEM_SCALE = 0.5F;
    private static final float LABEL_SCALE = 0.45F;

    private SignalHudOverlay() {
    }

    public static void render(class_332 graphics, class_9779 deltaTracker) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        class_638 level = client.field_1687;
        if (player == null || level == null || client.field_1690.field_1842) {
            return;
        }

        // The partial tick lets following signals track a moving sender smoothly between ticks.
        float partialTick = deltaTracker.method_60637(false);
        // activeSignals also prunes expired entries, so expiry is applied once per frame here.
        for (ClientSignalStore.ActiveSignal signal : ClientSignalStore.activeSignals()) {
            // Pings from another dimension stay stored until they expire but are never drawn.
            if (!signal.dimension().equals(level.method_27983().method_29177())) {
                continue;
            }

            if (!shouldRenderForLocalPlayer(client, signal)) {
                continue;
            }

            drawSignal(client, graphics, level, signal, partialTick);
        }
    }

    // The sender's own marker is hidden in first person unless the signal asks to show it.
    private static boolean shouldRenderForLocalPlayer(class_310 client, ClientSignalStore.ActiveSignal signal) {
        return client.field_1724 == null || signal.showForSender() || !client.field_1724.method_5667().equals(signal.senderId()) || !client.field_1690.method_31044().method_31034();
    }

    private static void drawSignal(class_310 client, class_332 graphics, class_638 level, ClientSignalStore.ActiveSignal signal, float partialTick) {
        class_243 signalPosition = signal.position(level, partialTick);
        Projection projection = project(client, signalPosition);
        if (projection == null) {
            return;
        }

        // Off-screen signals still get a clamped position; the config flag decides whether they
        // are drawn at the edge at all.
        if (!projection.onScreen() && !SignalConfig.CLIENT.showOffscreenMarkers) {
            return;
        }

        // The config size is halved and rounded up with a floor of 3, and the half extent has a
        // floor of 2. For markerSize 10 this gives 5 and half 2, so the fill runs from x-2 up to
        // x+3 exclusive, five pixels inside a seven-pixel outline.
        int markerSize = Math.max(3, (int) Math.ceil(SignalConfig.CLIENT.markerSize * 0.5));
        int markerHalf = Math.max(2, markerSize / 2);
        int x = Math.round(projection.x());
        int y = Math.round(projection.y());

        int fillColor = signal.color();
        int outlineColor = 0xCC000000;

        // reservedLeft starts at the outline's left edge and only moves further left, to cover the
        // face and item icon.
        int reservedLeft = x - markerHalf - 1;
        // The face sits FACE_SIZE plus a 3-pixel gap left of the marker, and y - 3 centres its six
        // pixels on y.
        int faceX = x - markerHalf - FACE_SIZE - 3;
        int faceY = y - 3;
        // Space is reserved only when the sender has player info; drawPlayerFace makes the same
        // lookup and draws nothing otherwise.
        if (hasPlayerFace(client, signal)) {
            reservedLeft = Math.min(reservedLeft, faceX - 1);
        }
        drawPlayerFace(client, graphics, signal, faceX, faceY);

        // A ping without an item gets the outlined colour square; an item ping shows the icon in
        // its place.
        if (signal.itemIcon().method_7960()) {
            graphics.method_25294(x - markerHalf - 1, y - markerHalf - 1, x + markerHalf + 2, y + markerHalf + 2, outlineColor);
            graphics.method_25294(x - markerHalf, y - markerHalf, x + markerHalf + 1, y + markerHalf + 1, fillColor);
        } else {
            int itemX = x - ITEM_SIZE / 2;
            int itemY = y - ITEM_SIZE / 2;
            reservedLeft = Math.min(reservedLeft, itemX - 1);
            drawItemIcon(graphics, client.field_1772, signal.itemIcon(), itemX, itemY);
        }

        // Item pings show the payload label, other pings the sender's name.
        String text = signal.itemIcon().method_7960() ? signal.senderName() : signal.label();
        if (SignalConfig.CLIENT.showDistance && client.field_1724 != null) {
            // Distance runs from the local player's interpolated position to the drawn point,
            // rounded to whole blocks, so 12.6 shows as "(13m)".
            int distance = (int) Math.round(client.field_1724.method_30950(partialTick).method_1022(signalPosition));
            text = text + " (" + distance + "m)";
        }

        // The label's top sits 8 pixels above the marker's top edge.
        int labelY = y - markerHalf - 8;
        drawEdgeArrow(graphics, client.field_1772, projection, x, y, markerHalf, reservedLeft, labelY);
        drawSmallCenteredText(graphics, client.field_1772, text, x, labelY);
    }

    /**
     * Mirrors the lookup in drawPlayerFace so the reserved space matches what is drawn.
     */
    private static boolean hasPlayerFace(class_310 client, ClientSignalStore.ActiveSignal signal) {
        if (client.method_1562() == null) {
            return false;
        }

        return client.method_1562().method_2871(signal.senderId()) != null;
    }

    private static void drawPlayerFace(class_310 client, class_332 graphics, ClientSignalStore.ActiveSignal signal, int x, int y) {
        if (client.method_1562() == null) {
            return;
        }

        class_640 playerInfo = client.method_1562().method_2871(signal.senderId());
        if (playerInfo == null) {
            return;
        }

        class_1041 window = client.method_22683();
        // The face is clamped to the window on its own, so the face and its padding stay fully
        // inside the scaled window.
        int clampedX = (int) clamp(x, EDGE_ARROW_PADDING, window.method_4486() - FACE_SIZE - EDGE_ARROW_PADDING);
        int clampedY = (int) clamp(y, EDGE_ARROW_PADDING, window.method_4502() - FACE_SIZE - EDGE_ARROW_PADDING);

        class_2960 skin = playerInfo.method_52810().comp_1626();
        // A one-pixel dark border is drawn behind the face.
        graphics.method_25294(clampedX - 1, clampedY - 1, clampedX + FACE_SIZE + 1, clampedY + FACE_SIZE + 1, 0xCC000000);
        // Face layer, then the hat overlay layer of the 64x64 skin texture.
        graphics.method_25293(skin, clampedX, clampedY, FACE_SIZE, FACE_SIZE, 8.0F, 8.0F, 8, 8, 64, 64);
        graphics.method_25293(skin, clampedX, clampedY, FACE_SIZE, FACE_SIZE, 40.0F, 8.0F, 8, 8, 64, 64);
    }

    private static void drawItemIcon(class_332 graphics, class_327 font, class_1799 stack, int x, int y) {
        graphics.method_25294(x - 1, y - 1, x + ITEM_SIZE + 1, y + ITEM_SIZE + 1, 0xCC000000);
        // The pose push and pop confine the translation and half scale to this icon, so the item
        // drawn at 0,0 ends up ITEM_SIZE wide at x, y.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(x, y, 0.0F);
        graphics.method_51448().method_22905(ITEM_SCALE, ITEM_SCALE, 1.0F);
        graphics.method_51427(stack, 0, 0);
        graphics.method_51431(font, stack, 0, 0);
        graphics.method_51448().method_22909();
    }

    /**
     * Only off-screen projections get an arrow, and it points at the single edge project chose.
     * Left and right arrows sit beside the marker at its vertical centre. The up arrow sits above
     * the label and the down arrow below the marker.
     */
    private static void drawEdgeArrow(class_332 graphics, class_327 font, Projection projection, int x, int y, int markerHalf, int reservedLeft, int labelY) {
        if (projection.onScreen()) {
            return;
        }

        String arrow;
        int arrowX;
        int arrowY;

        if (projection.edgeX() < 0) {
            arrow = "<";
            // The left arrow is positioned from reservedLeft, so it clears the face and icon as
            // well as the square.
            arrowX = reservedLeft - font.method_1727(arrow) - 4;
            arrowY = y - font.field_2000 / 2;
        } else if (projection.edgeX() > 0) {
            arrow = ">";
            arrowX = x + markerHalf + 4;
            arrowY = y - font.field_2000 / 2;
        } else if (projection.edgeY() < 0) {
            arrow = "^";
            arrowX = x - font.method_1727(arrow) / 2;
            arrowY = labelY - font.field_2000 - EDGE_ARROW_PADDING;
        } else {
            arrow = "v";
            arrowX = x - font.method_1727(arrow) / 2;
            arrowY = y + markerHalf + EDGE_ARROW_PADDING;
        }

        graphics.method_51433(font, arrow, arrowX, arrowY, 0xFFFFFFFF, true);
    }

    private static void drawSmallCenteredText(class_332 graphics, class_327 font, String text, int centerX, int y) {
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(centerX, y, 0.0F);
        graphics.method_51448().method_22905(LABEL_SCALE, LABEL_SCALE, 1.0F);
        // The text is centred on its unscaled width around the translated origin; after 0.45
        // scaling a 100-pixel string covers about 45 pixels centred on centerX.
        graphics.method_51433(font, text, -font.method_1727(text) / 2, 0, 0xFFFFFFFF, true);
        graphics.method_51448().method_22909();
    }

    /**
     * Projects a world point into scaled GUI pixels. It takes the point's offset from the camera
     * along the camera's forward, left and up vectors, then divides by depth using a focal length
     * from the FOV.
     */
    private static Projection project(class_310 client, class_243 worldPos) {
        class_4184 camera = client.field_1773.method_19418();
        class_243 camPos = camera.method_19326();
        class_243 relative = worldPos.method_1020(camPos);

        Vector3f forward = new Vector3f(camera.method_19335());
        Vector3f up = new Vector3f(camera.method_19336());
        Vector3f left = new Vector3f(camera.method_35689());

        // Dot products express the offset in camera space; depth is the distance in front of the
        // camera.
        double depth = relative.field_1352 * forward.x() + relative.field_1351 * forward.y() + relative.field_1350 * forward.z();
        double localLeft = relative.field_1352 * left.x() + relative.field_1351 * left.y() + relative.field_1350 * left.z();
        double localUp = relative.field_1352 * up.x() + relative.field_1351 * up.y() + relative.field_1350 * up.z();

        class_1041 window = client.method_22683();
        int screenWidth = window.method_4486();
        int screenHeight = window.method_4502();
        double halfWidth = screenWidth / 2.0;
        double halfHeight = screenHeight / 2.0;
        // The same vertical focal length is used for both axes. At FOV 70 and a 240-pixel-tall
        // GUI, tan(35°) ≈ 0.700, so focalY ≈ 120 / 0.700 ≈ 171.
        double fovRad = Math.toRadians(client.field_1690.method_41808().method_41753());
        double tanHalfFov = Math.tan(fovRad / 2.0);
        double focalY = halfHeight / tanHalfFov;

        double rawScreenX;
        double rawScreenY;
        // Points less than 0.05 in front are handled as behind the camera, which keeps the
        // division away from zero.
        if (depth > 0.05) {
            // Positive localLeft means left, so it is subtracted; a point 2 blocks left at depth
            // 10 with focalY 171 lands about 34 pixels left of centre.
            rawScreenX = halfWidth - (localLeft * focalY) / depth;
            rawScreenY = halfHeight - (localUp * focalY) / depth;
        } else {
            // Behind the camera: push the point past the screen edge on the matching side.
            rawScreenX = halfWidth + Math.copySign(screenWidth, localLeft == 0 ? 1 : -localLeft);
            // A zero offset counts as positive, pushing the point right or down respectively.
            rawScreenY = halfHeight + Math.copySign(screenHeight, localUp == 0 ? 1 : -localUp);
        }

        boolean onScreen = rawScreenX >= 0
                && rawScreenX <= screenWidth
                && rawScreenY >= 0
                && rawScreenY <= screenHeight
                && depth > 0.05;

        // The clamp applies to on-screen points too, so markers near an edge also shift inward by
        // up to EDGE_MARGIN.
        float renderedX = (float) clamp(rawScreenX, EDGE_MARGIN, screenWidth - EDGE_MARGIN);
        float renderedY = (float) clamp(rawScreenY, EDGE_MARGIN, screenHeight - EDGE_MARGIN);

        int edgeX = rawScreenX < 0 ? -1 : (rawScreenX > screenWidth ? 1 : 0);
        int edgeY = rawScreenY < 0 ? -1 : (rawScreenY > screenHeight ? 1 : 0);
        // For a corner overflow only the axis overflowing more relative to its half-size is kept,
        // with ties going to the vertical edge. On a 400x240 screen, raw (-10, -200) gives
        // xOverflow 1.05 and yOverflow 2.67, so only the top edge remains.
        if (edgeX != 0 && edgeY != 0) {
            double xOverflow = Math.abs(rawScreenX - halfWidth) / Math.max(1.0, halfWidth);
            double yOverflow = Math.abs(rawScreenY - halfHeight) / Math.max(1.0, halfHeight);
            if (yOverflow >= xOverflow) {
                edgeX = 0;
            } else {
                edgeY = 0;
            }
        } else if (edgeX != 0) {
            edgeY = 0;
        } else if (edgeY != 0) {
            edgeX = 0;
        }

        return new Projection(renderedX, renderedY, onScreen, edgeX, edgeY);
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * x and y are the clamped pixel position. edgeX and edgeY are each -1, 0 or 1, with at most
     * one nonzero, naming the edge an off-screen point lies past.
     */
    private record Projection(float x, float y, boolean onScreen, int edgeX, int edgeY) {
    }
}
