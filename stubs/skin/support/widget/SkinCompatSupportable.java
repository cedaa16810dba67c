// Small working replacement for Android-skin-support: a view that re-reads its colours when the
// skin changes (no skins are installed, so only the default resources are ever applied).
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
