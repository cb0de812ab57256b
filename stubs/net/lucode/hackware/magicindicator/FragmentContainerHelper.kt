// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: keeps
// the indicators it is attached to on the page a click selects.
package net.lucode.hackware.magicindicator

class FragmentContainerHelper {

    private val indicators = ArrayList<MagicIndicator>()

    private var selectedIndex = 0

    fun attachMagicIndicator(indicator: MagicIndicator) {
        indicators.add(indicator)
        indicator.onPageSelected(selectedIndex)
    }

    fun handlePageSelected(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        indicators.forEach { it.onPageSelected(selectedIndex) }
    }
}
