package cn.selvonia.common.ui;

/**
 * Fragment 的标记接口
 */
public interface IFragment {
}
