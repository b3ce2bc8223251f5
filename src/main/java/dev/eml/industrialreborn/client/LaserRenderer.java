/*
 * Renders the mining laser as a self-lit textured beam. The pose is rotated to the entity's
 * interpolated facing and scaled. Two end-cap quads and four lengthwise planes are then written to
 * one buffer, each vertex going through vertex(). The incoming light value is ignored in favour of
 * full brightness, and the base renderer runs afterwards on the restored pose.
 */
package dev.eml.industrialreborn.client;

import dev.eml.industrialreborn.IndustrialReborn;
import dev.eml.industrialreborn.entity.MiningLaserEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

/** The mining laser's beam: an end cap and four rotated quads along the beam, fully lit. */
public class LaserRenderer extends class_897<MiningLaserEntity> {

    private static final class_2960 TEX = IndustrialReborn.id("textures/entity/laser.png");

    public LaserRenderer(class_5617.class_5618 ctx) { super(ctx); }

    @Override
    public void method_3936(MiningLaserEntity entity, float yaw, float pt, class_4587 pose,
            class_4597 buffers, int light) {
        int full = 0xF000F0; // self-lit
        // This push is matched by the pop just before super, so the rotations and scale never
        // reach the base renderer.
        pose.method_22903();
        // Orient along the entity's interpolated yaw and pitch.
        pose.method_22907(class_7833.field_40716.rotationDegrees(
                class_3532.method_16439(pt, entity.field_5982, entity.method_36454()) - 90.0F));
        pose.method_22907(class_7833.field_40718.rotationDegrees(
                class_3532.method_16439(pt, entity.field_6004, entity.method_36455())));
        // The extra 45-degree turn, combined with the loop's quarter turns, places the four planes
        // at 135, 225, 315 and 405 degrees.
        pose.method_22907(class_7833.field_40714.rotationDegrees(45.0F));
        // Vertex coordinates below are in units of 0.05625 blocks, and the whole model is shifted
        // 4 units along x.
        pose.method_22905(0.05625F, 0.05625F, 0.05625F);
        pose.method_46416(-4.0F, 0.0F, 0.0F);

        class_4588 consumer = buffers.getBuffer(class_1921.method_23578(TEX));
        class_4587.class_4665 entry = pose.method_23760();
        // facet is the height of one texture strip. The caps read v from facet to twice facet; the
        // planes read v from 0 to facet and u from 0 to 0.5.
        float facet = 0.15625F;
        // End cap, facing -x.
        vertex(entry, consumer, -7, -2, -2, 0, facet, -1, 0, 0, full);
        vertex(entry, consumer, -7, -2, 2, facet, facet, -1, 0, 0, full);
        vertex(entry, consumer, -7, 2, 2, facet, facet * 2, -1, 0, 0, full);
        vertex(entry, consumer, -7, 2, -2, 0, facet * 2, -1, 0, 0, full);
        // End cap, facing +x.
        vertex(entry, consumer, -7, 2, -2, 0, facet, 1, 0, 0, full);
        vertex(entry, consumer, -7, 2, 2, facet, facet, 1, 0, 0, full);
        vertex(entry, consumer, -7, -2, 2, facet, facet * 2, 1, 0, 0, full);
        vertex(entry, consumer, -7, -2, -2, 0, facet * 2, 1, 0, 0, full);
        // Four planes along the beam, a quarter turn apart.
        for (int i = 0; i < 4; i++) {
            // Rotating before each plane and fetching entry again matters because an entry
            // captures the pose at the moment it is fetched. The four 90-degree turns add up to a
            // full turn. Each plane spans x from -8 to 8.
            pose.method_22907(class_7833.field_40714.rotationDegrees(90.0F));
            entry = pose.method_23760();
            vertex(entry, consumer, -8, -2, 0, 0, 0, 0, 1, 0, full);
            vertex(entry, consumer, 8, -2, 0, 0.5F, 0, 0, 1, 0, full);
            vertex(entry, consumer, 8, 2, 0, 0.5F, facet, 0, 1, 0, full);
            vertex(entry, consumer, -8, 2, 0, 0, facet, 0, 1, 0, full);
        }
        pose.method_22909();
        super.method_3936(entity, yaw, pt, pose, buffers, light);
    }

    private static void vertex(class_4587.class_4665 entry, class_4588 consumer, int x, int y, int z,
            float u, float v, int nx, int ny, int nz, int light) {
        // Each vertex is opaque white with the default overlay and the given light. Its normal is
        // transformed by the same pose entry as its position.
        consumer.method_56824(entry, x, y, z).method_39415(0xFFFFFFFF)
                .method_22913(u, v).method_22922(class_4608.field_21444)
                .method_60803(light).method_60831(entry, nx, ny, nz);
    }

    @Override
    public class_2960 method_3931(MiningLaserEntity entity) { return TEX; }
}
