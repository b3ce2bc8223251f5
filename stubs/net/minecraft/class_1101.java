// Stand-in for Minecraft's MovingSoundInstance (class_1101): a sound that updates itself each tick until done.
package net.minecraft;

public abstract class class_1101 implements class_1113 {
    protected final class_3414 field_38800;
    protected final class_3419 field_5447;
    protected final class_5819 field_38799;
    protected float field_5442 = 1.0F, field_5441 = 1.0F;
    protected double field_5439, field_5450, field_5449;
    protected boolean field_5446;
    protected int field_5451;
    private boolean done;

    protected class_1101(class_3414 sound, class_3419 category, class_5819 random) {
        field_38800 = sound;
        field_5447 = category;
        field_38799 = random;
    }

    public abstract void method_16896();
    public boolean method_4793() { return done; }
    protected final void method_24876() { done = true; }
    @Override public class_2960 method_4775() { return field_38800.id(); }
    @Override public class_3419 method_4774() { return field_5447; }
    public boolean method_4786() { return field_5446; }
    public double method_4784() { return field_5439; }
    public double method_4779() { return field_5450; }
    public double method_4778() { return field_5449; }
}
