/*
 * Drives a mining ray entity. The constructor aims a unit-length velocity from the shooter's yaw
 * and pitch. Each server tick then traces one step ahead, damages the first entity or cuts the
 * first block on that segment, and moves on. Range, power and break count are spent as it travels;
 * running out of any of them, or passing 400 ticks, ends the ray, and an explosive ray detonates
 * first. cut removes the block, primes TNT or smelts the drops, and can drain all remaining power.
 * No data is tracked or saved, so clients only move the ray along its velocity.
 */
package dev.eml.industrialreborn.entity;

import dev.eml.industrialreborn.IRConfig;
import dev.eml.industrialreborn.item.MiningLaserItem;
import dev.eml.industrialreborn.registry.IREntities;
import dev.eml.industrialreborn.registry.IRTags;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1675;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2530;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3956;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4770;
import net.minecraft.class_9696;

import org.jetbrains.annotations.Nullable;

/**
 * A straight ray that tunnels block by block until its range, power or break count runs out.
 * Smelting lasers smelt the drops, and explosive variants detonate instead of boring.
 */
public class MiningLaserEntity extends class_1297 {
    /**
     * The same stack is passed as the tool to both drop calls in cut, so loot is rolled as if this
     * item had broken the block.
     */
    private static final class_1799 TOOL = new class_1799(class_1802.field_8377);

    /**
     * Blocks left to travel; each server tick subtracts the step length, which is 1 because the
     * velocity is normalised.
     */
    private float range;
    /**
     * Spent on each block by (resistance + 0.3) / 10 and on each empty step by 0.5; its truncated
     * value is also the damage dealt to entities.
     */
    private float power;
    /**
     * Blocks still allowed to be cut; it drops only when cut actually runs.
     */
    private int breaks;
    private boolean explosive;
    private boolean smelt;
    @Nullable private class_1297 owner;
    /**
     * Ticks lived, counted on both sides; both branches of the tick discard the ray past 400.
     */
    private int age;

    public MiningLaserEntity(class_1299<? extends MiningLaserEntity> type, class_1937 level) {
        super(type, level);
        field_5960 = true;
    }

    /**
     * y is taken from the caller, not from the owner, while x and z start 0.16 blocks off the
     * owner's position along the yaw angle.
     */
    public MiningLaserEntity(class_1937 level, class_1309 owner, float range, float power, int breaks,
                             boolean explosive, boolean smelt, float yawDeg, float pitchDeg, double y) {
        this(IREntities.MINING_LASER, level);
        this.owner = owner;
        this.range = range;
        this.power = power;
        this.breaks = breaks;
        this.explosive = explosive;
        this.smelt = smelt;

        double yaw = Math.toRadians(yawDeg);
        double pitch = Math.toRadians(pitchDeg);
        this.method_5814(
                owner.method_23317() - Math.cos(yaw) * 0.16, y, owner.method_23321() - Math.sin(yaw) * 0.16);
        // Yaw 0 and pitch 0 give (0, 0, 1), and a positive pitch points down. Normalising keeps
        // every step exactly one block long, which the range accounting relies on.
        class_243 velocity = new class_243(
                -Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch)).method_1029();
        this.method_18799(velocity);
        // Rotation is recomputed from the velocity with atan2 so it matches the travel direction.
        // The previous rotation is set equal so the first frame does not turn from zero.
        this.method_36456((float) Math.toDegrees(Math.atan2(velocity.field_1352, velocity.field_1350)));
        this.method_36457((float) Math.toDegrees(Math.atan2(velocity.field_1351, velocity.method_37267())));
        this.field_5982 = this.method_36454();
        this.field_6004 = this.method_36455();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) { }

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 velocity = this.method_18798();
        class_1937 level = this.method_37908();

        if (level.field_9236) {
            // The client only moves the ray and keeps its rotation aligned with its velocity.
            if (velocity.method_1027() > 0) {
                this.method_36456((float) Math.toDegrees(Math.atan2(velocity.field_1352, velocity.field_1350)));
                this.method_36457((float) Math.toDegrees(Math.atan2(velocity.field_1351, velocity.method_37267())));
                // Only on the first tick, so the rendered rotation does not sweep from zero on
                // spawn.
                if (age == 0) {
                    this.field_5982 = this.method_36454();
                    this.field_6004 = this.method_36455();
                }
            }
            this.method_5814(this.method_23317() + velocity.field_1352, this.method_23318() + velocity.field_1351,
                    this.method_23321() + velocity.field_1350);
            if (++age > 400) method_31472();
            return;
        }

        // Checked before the move. Because of short-circuiting, age is incremented here only while
        // range, power and breaks are all still valid.
        if (range < 1 || power <= 0 || breaks <= 0 || ++age > 400) {
            if (explosive) explode();
            method_31472();
            return;
        }

        class_243 from = this.method_19538();
        class_243 to = from.method_1019(velocity);
        // The trace runs only over this tick's one-block step. If it hits a block, end is pulled
        // back to the hit point, so the entity search below never reaches past a solid block.
        class_3965 hit = level.method_17742(new class_3959(
                from, to, class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, this));
        class_243 end = hit.method_17783() != class_239.class_240.field_1333 ? hit.method_17784() : to;

        // The box around the segment is grown by 1 and candidates by 0.3. Item entities are
        // skipped, so drops from blocks just cut cannot stop the ray. The owner is ignored for the
        // first 5 ticks, so the ray does not hit its shooter at spawn.
        class_3966 entityHit = class_1675.method_37226(level, this, from, end,
                new class_238(from, end).method_1014(1.0D), candidate ->
                        candidate.method_5863() && candidate.method_5805()
                                && !(candidate instanceof MiningLaserEntity)
                                && !(candidate instanceof class_1542)
                                && (candidate != owner || age >= 5), 0.3f);
        // An entity on the segment takes priority over the block hit.
        class_239 result = entityHit != null ? entityHit : hit;

        if (result.method_17783() != class_239.class_240.field_1333) {
            if (explosive) {
                explode();
                method_31472();
                return;
            }
            if (result instanceof class_3966 er) {
                // Power 2.7 gives 2. The same value goes to both the fire call and the damage, and
                // the ray is discarded after any entity hit, even when the damage is 0.
                int damage = (int) power;
                if (damage > 0) {
                    class_1297 target = er.method_17782();
                    target.method_5639(damage);
                    target.method_5643(owner instanceof class_1309 livingOwner
                            ? method_48923().method_48815(this, livingOwner)
                            : method_48923().method_48831(), damage);
                }
                method_31472();
                return;
            }
            class_2338 pos = ((class_3965) result).method_17777();
            class_2680 state = level.method_8320(pos);
            // A block with negative hardness, or one in the laser-proof tag, stops the ray without
            // being cut.
            if (state.method_26164(IRTags.LASER_PROOF) || state.method_26214(level, pos) < 0) {
                method_31472();
                return;
            }
            // For a resistance of 6 this costs 0.63. If power falls below 0, the block stays, and
            // the next tick's power check discards the ray.
            power -= (state.method_26204().method_9520() + 0.3f) / 10.0f;
            if (power >= 0) {
                cut((class_3218) level, pos, state);
                breaks--;
            }
        } else {
            // An empty step costs half a point, so power 3 crosses six air blocks.
            power -= 0.5f;
        }

        // The ray moves a full step even after cutting. The cut block has already been removed, so
        // the next trace starts past it.
        this.method_5814(this.method_23317() + velocity.field_1352, this.method_23318() + velocity.field_1351,
                this.method_23321() + velocity.field_1350);
        range -= (float) velocity.method_1033();
        if (this.method_5799()) method_31472();
    }

    private void cut(class_3218 level, class_2338 pos, class_2680 state) {
        // TNT is primed instead of being broken.
        if (state.method_26204() instanceof class_2530) {
            // The block is removed right after priming, so a second cut cannot reach it.
            class_2530.method_10738(level, pos);
            level.method_8650(pos, false);
            return;
        }
        // Read before the smelt branch, but used only when smelting did not already handle the
        // drops.
        boolean drop = IRConfig.bool(IRConfig.LASER_DROPS);
        class_2586 be = level.method_8321(pos);
        if (smelt) {
            // Blocks in this tag are removed with no drops and no smelting.
            if (state.method_26164(class_3481.field_33713)) {
                level.method_8650(pos, false);
                return;
            }
            List<class_1799> loot = class_2248.method_9609(state, level, pos, be, owner, TOOL);
            boolean voided = false;
            boolean replaced = false;
            // Each loot stack is looked up among smelting recipes, and the result is scaled to
            // that stack's count. Stacks with no recipe or an empty result are skipped.
            for (class_1799 stack : loot) {
                Optional<class_1799> smelted = level.method_8433()
                        .method_8132(class_3956.field_17546, new class_9696(stack), level)
                        .map(recipe -> recipe.comp_1933().method_8110(level.method_30349())
                                .method_46651(stack.method_7947()));
                if (smelted.isEmpty() || smelted.get().method_7960()) continue;
                replaced = true;
                class_1799 output = smelted.get();
                // Only the first smelted result that is a different block gets placed in the
                // world; any later results are dropped as items.
                if (!voided && output.method_7909() instanceof class_1747 blockItem
                        && blockItem.method_7711() != state.method_26204()) {
                    // Smelted into a different block: place it in the world instead of dropping it.
                    voided = true;
                    level.method_8652(pos, blockItem.method_7711().method_9564(), 3);
                } else {
                    class_2248.method_9577(level, pos, output);
                }
                // Any successful smelt uses up all power, so a smelting ray ends after the first
                // block it smelts.
                power = 0;
            }
            // The position now holds the placed block, so it must not be removed.
            if (voided) return;
            // The drops were already replaced by smelted output, so the block is removed without
            // its normal loot.
            if (replaced) {
                level.method_8650(pos, false);
                return;
            }
        }
        if (drop) class_2248.method_9511(state, level, pos, be, owner, TOOL);
        level.method_8650(pos, false);
        // Occasionally leaves fire where the block was.
        if (level.field_9229.method_43048(10) == 0 && state.method_50011()
                && class_4770.method_30032(level, pos, method_5755())) {
            level.method_8652(pos, class_4770.method_24416(level, pos), 3);
        }
    }

    private void explode() {
        // When the item-side switch returns false, nothing explodes, but every caller still
        // discards the ray.
        if (!MiningLaserItem.explosiveAllowed()) return;
        // The blast has strength 5 at the ray's current position, with the owner as its source.
        method_37908().method_8437(owner, method_23317(), method_23318(), method_23321(), 5.0f,
                class_1937.class_7867.field_40891);
    }

    @Override
    public boolean method_5640(double d) {
        // 16384 is 128 squared, so if d is a squared distance the cutoff is 128 blocks.
        return d < 16384.0D;
    }

    /** Lasers are not saved; one loaded from disk is discarded. */
    @Override
    protected void method_5749(class_2487 tag) {
        // A laser's fields are never written, so a loaded one would have range 0; it is discarded
        // instead.
        method_31472();
    }

    @Override
    protected void method_5652(class_2487 tag) { }

    @Override
    public boolean method_5863() {
        // The tick's own entity filter requires this to be true, so it already rejects other
        // lasers before its instanceof check.
        return false;
    }
}
