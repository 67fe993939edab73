// Stand-in for GeckoLib's CoreGeoBone: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.core.animatable.model;

public interface CoreGeoBone {
    String getName();
    void setHidden(boolean hidden);
    boolean isHidden();
    void setRotX(float rotation);
    void setRotY(float rotation);
    void setRotZ(float rotation);
    float getRotX();
    float getRotY();
    float getRotZ();
}
