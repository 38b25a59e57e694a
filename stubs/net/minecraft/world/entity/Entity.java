// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId;

    /** tickCount */
    public int f_19797_;
    private final Level level;
    private final EntityDimensions dimensions;
    private final RandomSource random;
    private final int id = ++nextId;
    private double x;
    private double y;
    private double z;
    private boolean removed;
    @Nullable private Entity vehicle;

    public Entity(Level level, float width, float height) {
        this.level = level;
        this.dimensions = new EntityDimensions(width, height);
        this.random = new RandomSource(level.m_213780_().nextLong());
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removed;
    }

    /** discard */
    public void m_146870_() {
        removed = true;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !removed;
    }

    /** isSpectator */
    public boolean m_5833_() {
        return false;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** moveTo, with its rotation */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        // The rotation is ignored here, whereas Minecraft also sets the entity's yaw and pitch.
        setPos(x, y, z);
    }

    /** push */
    public void m_5997_(double dx, double dy, double dz) {
        // This moves the position at once, whereas Minecraft's push adds to the entity's motion.
        setPos(x + dx, y + dy, z + dz);
    }

    /** position */
    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    /** getX */
    public double m_20185_() {
        return x;
    }

    /** getY */
    public double m_20186_() {
        return y;
    }

    /** getZ */
    public double m_20189_() {
        return z;
    }

    /** getDimensions */
    public EntityDimensions m_6972_(Pose pose) {
        return dimensions;
    }

    /** getBbWidth */
    public float m_20205_() {
        return m_6972_(Pose.STANDING).f_20377_;
    }

    /** getBbHeight */
    public float m_20206_() {
        return m_6972_(Pose.STANDING).f_20378_;
    }

    /** getBoundingBox: the dimensions standing on the position */
    public AABB m_20191_() {
        double hw = m_20205_() / 2.0D;
        return new AABB(x - hw, y, z - hw, x + hw, y + m_20206_(), z + hw);
    }

    /** distanceToSqr */
    public double m_20280_(Entity other) {
        double dx = other.x - x;
        double dy = other.y - y;
        double dz = other.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return random;
    }

    /** getName */
    public Component m_5446_() {
        // The name here is the class's simple name and the entity's number, not the entity type's
        // name as in Minecraft.
        return Component.m_237113_(getClass().getSimpleName() + " #" + id);
    }

    /** getVehicle */
    @Nullable
    public Entity m_20202_() {
        return vehicle;
    }

    public void startRiding(@Nullable Entity vehicle) {
        this.vehicle = vehicle;
    }

    /** playSound: nothing is heard here */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }
}
