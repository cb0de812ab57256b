#!/usr/bin/env python3
"""The two steps of an Android build that Maven has no plugin for.

android.py unpack AAR_DIR OUT_DIR CLASSES_DIR
    Extracts res/ and AndroidManifest.xml of every AAR_DIR/*.aar into
    OUT_DIR/<aar name>/, and the classes of its classes.jar and libs/*.jar into
    CLASSES_DIR (so that they end up in the jar of the module running this);
    references to the old support library become AndroidX ones (jetify).
    OUT_DIR and CLASSES_DIR are emptied first and AAR_DIR is deleted at the
    end, so that nothing of a library no longer used can linger.

android.py sources SRC_DIR LIST OUT_DIR
    Mirrors SRC_DIR into OUT_DIR as symbolic links, leaving out every file that
    LIST names (one path relative to SRC_DIR a line; # starts a comment): the
    first commit's files that do not compile yet stay out of the build there.

android.py link MANIFEST APP_RES AARS_DIR GEN_DIR OUT_DIR [PACKAGE...]
    Links APP_RES and the res/ of every library unpacked under AARS_DIR with
    Debian's aapt against Android 10's framework-res.apk into
    OUT_DIR/resources.ap_, writes R.java for the app package and a small R for
    every library package and every further PACKAGE into GEN_DIR, and writes Robolectric's
    OUT_DIR/test-classes/com/android/tools/test_config.properties.

aapt (v1) cannot read some things that aapt2-era libraries contain, so library
res/ is copied to OUT_DIR/lib-res with these rewrites:
  * folders for API 30 and up (values-v31, color-v31, ...) are left out:
    they use framework resources that Android 10 does not have;
  * <macro> definitions are inlined where @macro/name is used;
  * <id name="x"/> becomes <item type="id" name="x"/>, and a <dimen> of N%
    an <item type="dimen" format="fraction">;
  * "@id/x" becomes "@+id/x" outside values/ (aapt2 allows an id used above
    the view that declares it);
  * an attribute listed twice in one <declare-styleable> is listed once, and
    a framework attribute there loses its format="...";
  * a framework attribute newer than Android 10 is: renamed to android_x in a
    <declare-styleable> (so that R.styleable.Foo_android_x still exists for
    the library's code), dropped from styles and from XML files.
"""
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MAX_API = 29  # the API level of FRAMEWORK


def unpack(aar_dir, out_dir, classes_dir):
    for d in (out_dir, classes_dir):
        shutil.rmtree(d, ignore_errors=True)
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith('.aar'):
            continue
        dest = os.path.join(out_dir, name[:-4])
        os.makedirs(dest)
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            for entry in aar.namelist():
                if entry.startswith('res/') or entry == 'AndroidManifest.xml':
                    aar.extract(entry, dest)
                elif entry == 'classes.jar' or re.fullmatch(r'libs/[^/]+\.jar', entry):
                    with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                        for e in jar.namelist():
                            if e.endswith('/') or e == 'META-INF/MANIFEST.MF':
                                continue
                            data = jar.read(e)
                            if e.endswith('.class') and b'android/support/' in data:
                                data = jetify(data)
                            path = os.path.join(classes_dir, e)
                            os.makedirs(os.path.dirname(path), exist_ok=True)
                            with open(path, 'wb') as f:
                                f.write(data)
    shutil.rmtree(aar_dir)


# SmartRefreshLayout's AARs (io.github.scwang90 2.x, the versions served) are built against the
# old support library; their references are moved to the AndroidX classes that replace them.
SUPPORT_TO_ANDROIDX = [
    (b'android/support/annotation/', b'androidx/annotation/'),
    (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
    (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    (b'android/support/v4/content/ContextCompat', b'androidx/core/content/ContextCompat'),
    (b'android/support/v4/view/NestedScrolling', b'androidx/core/view/NestedScrolling'),
    (b'android/support/v4/view/ScrollingView', b'androidx/core/view/ScrollingView'),
    (b'android/support/v4/view/ViewCompat', b'androidx/core/view/ViewCompat'),
    (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
    (b'android/support/v4/widget/NestedScrollView', b'androidx/core/widget/NestedScrollView'),
    (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'),
]
# Bytes after the tag of each constant pool entry other than Utf8 (tag 1).
CP_SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2,
            17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    """Rewrites the class file's Utf8 constants by SUPPORT_TO_ANDROIDX (entries are referred to
    by index, so their lengths may change)."""
    count = int.from_bytes(data[8:10], 'big')
    out = bytearray(data[:10])
    pos, i = 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], 'big')
            text = data[pos + 3:pos + 3 + length]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            pos += 3 + length
        else:
            size = CP_SIZES[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    return bytes(out + data[pos:])


def sources(src_dir, listing, out_dir):
    with open(listing, encoding='utf-8') as f:
        left_out = {line.split('#')[0].strip() for line in f} - {''}
    shutil.rmtree(out_dir, ignore_errors=True)
    for root, _, files in os.walk(src_dir):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), src_dir)
            if rel in left_out:
                left_out.discard(rel)
                continue
            os.makedirs(os.path.join(out_dir, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.abspath(os.path.join(root, name)), os.path.join(out_dir, rel))
    if left_out:
        sys.exit('%s names files that do not exist: %s' % (listing, ', '.join(sorted(left_out))))


def package_of(manifest):
    with open(manifest, encoding='utf-8') as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def too_new(res_subdir):
    return any(re.fullmatch(r'v(\d+)', q) and int(q[1:]) > MAX_API
               for q in res_subdir.split('-')[1:])


def rewrite(text, is_values, macros, known):
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
    unknown = lambda name: name not in known
    if not is_values:
        text = text.replace('"@id/', '"@+id/')  # aapt2 allows an id used before its @+id
        return re.sub(r'\s+android:(\w+)="[^"]*"',
                      lambda m: '' if unknown(m.group(1)) else m.group(0), text)
    text = re.sub(r'\s*<macro name="[^"]*">[^<]*</macro>', '', text)
    text = re.sub(r'<id name=', '<item type="id" name=', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: '' if unknown(m.group(1)) else m.group(0), text)

    def styleable(block):
        seen = set()

        def attr(m):
            name = m.group(1)
            if name in seen:
                return ''
            seen.add(name)
            if name.startswith('android:'):
                if unknown(name[8:]):
                    return ('<attr name="android_%s" format="reference|string|color|'
                            'dimension|boolean|integer|float|fraction"/>' % name[8:])
                return '<attr name="%s"/>' % name  # aapt rejects a format here
            return m.group(0)
        return re.sub(r'<attr\b[^>]*\bname="([^"]+)"[^>]*/>', attr, block.group(0))
    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text,
                  flags=re.S)


def link(manifest, app_res, aars_dir, gen_dir, out_dir, *extra_packages):
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], check=True,
                          capture_output=True, text=True).stdout
    known = set(re.findall(r'android:attr/(\w+): flags=0x40000000', dump))
    libs = sorted(os.listdir(aars_dir))
    macros = {}
    for lib in libs:
        values = os.path.join(aars_dir, lib, 'res', 'values', 'values.xml')
        if os.path.exists(values):
            with open(values, encoding='utf-8') as f:
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()))
    for name in macros:  # a macro may name another macro
        while macros[name].startswith('@macro/'):
            macros[name] = macros[macros[name][7:]]

    staged_root = os.path.join(out_dir, 'lib-res')
    shutil.rmtree(staged_root, ignore_errors=True)
    res_args, packages = ['-S', app_res], list(extra_packages)
    for lib in libs:
        packages.append(package_of(os.path.join(aars_dir, lib, 'AndroidManifest.xml')))
        src = os.path.join(aars_dir, lib, 'res')
        staged = os.path.join(staged_root, lib)
        for sub in sorted(os.listdir(src)) if os.path.isdir(src) else []:
            if too_new(sub):
                continue
            os.makedirs(os.path.join(staged, sub))
            for f in os.listdir(os.path.join(src, sub)):
                s, d = os.path.join(src, sub, f), os.path.join(staged, sub, f)
                if f.endswith('.xml'):
                    with open(s, encoding='utf-8') as fh:
                        text = rewrite(fh.read(), sub.startswith('values'), macros, known)
                    with open(d, 'w', encoding='utf-8') as fh:
                        fh.write(text)
                else:
                    shutil.copyfile(s, d)
        if os.path.isdir(staged):
            res_args += ['-S', staged]

    app_package = package_of(manifest)
    shutil.rmtree(gen_dir, ignore_errors=True)
    os.makedirs(gen_dir)
    subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay',
                    '-M', manifest, *res_args, '-I', FRAMEWORK, '-J', gen_dir,
                    '-F', os.path.join(out_dir, 'resources.ap_')], check=True)

    # Library code reads its own R (androidx.core.R$styleable, ...), and AARs ship none. Rather
    # than a full copy per library (aapt --extra-packages: ~2.5 MB of source each), each library
    # R gets empty nested classes extending the app's: the JVM finds a static field in a
    # superclass, so getstatic androidx/core/R$attr.alpha reads com.zendeza.progress.R$attr.alpha.
    app_r = os.path.join(gen_dir, *app_package.split('.'), 'R.java')
    with open(app_r, encoding='utf-8') as f:
        text = f.read()
    kinds = re.findall(r'public static final class (\w+) \{', text)
    with open(app_r, 'w', encoding='utf-8') as f:
        f.write(text.replace('public static final class ', 'public static class '))
    for package in sorted(set(packages) - {app_package}):
        d = os.path.join(gen_dir, *package.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
            f.write('package %s;\n\npublic final class R {\n' % package)
            for kind in kinds:
                f.write('    public static final class %s extends %s.R.%s {}\n' % (kind, app_package, kind))
            f.write('}\n')

    config_dir = os.path.join(out_dir, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.abspath(manifest))
        f.write('android_resource_apk=%s\n' % os.path.abspath(os.path.join(out_dir, 'resources.ap_')))
        f.write('android_custom_package=%s\n' % app_package)


if __name__ == '__main__':
    {'unpack': unpack, 'sources': sources, 'link': link}[sys.argv[1]](*sys.argv[2:])
