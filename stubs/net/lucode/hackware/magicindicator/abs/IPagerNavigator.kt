// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: what
// a MagicIndicator shows and tells of page changes.
package net.lucode.hackware.magicindicator.abs

interface IPagerNavigator {
    fun onAttachToMagicIndicator()

    fun onPageSelected(position: Int)
}
