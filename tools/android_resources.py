#!/usr/bin/env python3
"""Build step for the Android side of the Maven build (run by exec-maven-plugin, argument: target dir).

1. Explodes each AAR's classes.jar (and libs/*.jar) into target/classes (test-only AARs: target/test-classes).
2. Copies each AAR's res folder, with the fixes Debian's aapt 10 needs, and runs aapt over the app's
   manifest and res plus the AARs' res: target/resources.ap_ and the app's R.java.
3. Gives each package that has resources or whose R the code imports a copy of the app's R (same ids).
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target"))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.meltetec.android.mcm"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
APP_ASSETS = os.path.join(ROOT, "src/main/assets")
STAGED = os.path.join(TARGET, "src-main")


def explode(aar, into, marker_dir):
    marker = os.path.join(marker_dir, os.path.basename(aar) + ".done")
    if os.path.exists(marker) and os.path.getmtime(marker) >= os.path.getmtime(aar):
        return
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with z.open(name) as jar_stream, zipfile.ZipFile(jar_stream) as jar:
                    for entry in jar.infolist():
                        if entry.is_dir() or (entry.filename.startswith("META-INF/")
                                              and not entry.filename.endswith(".kotlin_module")):
                            continue
                        jar.extract(entry, into)
    os.makedirs(marker_dir, exist_ok=True)
    open(marker, "w").close()


def aar_package(aar):
    with zipfile.ZipFile(aar) as z:
        manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace")
    m = re.search(r'package="([^"]+)"', manifest)
    return m.group(1) if m else None


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def fix_res(src, dst, macros):
    """Copies one AAR's res folder and rewrites what aapt 10 rejects."""
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        folder = os.path.basename(dirpath)
        if folder.startswith("navigation"):
            continue
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            s, d = os.path.join(dirpath, f), os.path.join(dst, rel, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            if folder.startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
                text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
                text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%p?)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                text = MACRO.sub("", text)
                if "ColorStateListItem" in text:
                    text = re.sub(r'(<declare-styleable name="ColorStateListItem">.*?)<attr name="android:lStar"\s*/>',
                                  r'\1', text, flags=re.S)
            if folder.startswith("layout"):
                text = re.sub(r'"@id/', '"@+id/', text)
            if folder.startswith("color"):
                text = text.replace("android:lStar", "app:lStar")
                if "app:lStar" in text and "xmlns:app" not in text:
                    text = text.replace("<selector ", '<selector xmlns:app="http://schemas.android.com/apk/res-auto" ', 1)
            text = re.sub(r'@android:color/system_[a-z_0-9]+', "#808080", text)
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            open(d, "w", encoding="utf-8").write(text)


def collect_macros(res_dir, macros):
    for f in glob.glob(os.path.join(res_dir, "values*/*.xml")):
        for name, value in MACRO.findall(open(f, encoding="utf-8").read()):
            macros[name] = value.strip()


def main():
    main_aars = sorted(glob.glob(os.path.join(TARGET, "aars/main/*.aar")))
    all_aars = sorted(glob.glob(os.path.join(TARGET, "aars/all/*.aar")))
    main_names = {os.path.basename(a) for a in main_aars}
    classes, test_classes = os.path.join(TARGET, "classes"), os.path.join(TARGET, "test-classes")
    for aar in main_aars:
        explode(aar, classes, os.path.join(TARGET, "aars/exploded-main"))
    for aar in all_aars:
        if os.path.basename(aar) not in main_names:
            explode(aar, test_classes, os.path.join(TARGET, "aars/exploded-test"))

    res_root = os.path.join(TARGET, "aar-res")
    packages = set()
    macros = {}
    res_dirs = []
    for aar in main_aars:
        name = os.path.basename(aar)[:-4]
        pkg = aar_package(aar)
        out = os.path.join(res_root, name)
        with zipfile.ZipFile(aar) as z:
            members = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
            if pkg:
                packages.add(pkg)
            if not members:
                continue
            raw = os.path.join(TARGET, "aars/raw", name)
            if not os.path.isdir(raw):
                z.extractall(raw, members)
        collect_macros(os.path.join(raw, "res"), macros)
        res_dirs.append((os.path.join(raw, "res"), os.path.join(out, "res")))
    for raw, out in res_dirs:
        if not os.path.isdir(out):
            fix_res(raw, out, macros)

    gen = os.path.join(TARGET, "generated-sources/r")
    app_r_dir = os.path.join(TARGET, "generated-sources/r-app")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(app_r_dir, exist_ok=True)
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
           "-I", FRAMEWORK, "-F", apk, "-J", app_r_dir]
    if os.path.isdir(APP_RES):
        cmd += ["-S", APP_RES]
    for _, out in res_dirs:
        cmd += ["-S", out]
    if os.path.isdir(APP_ASSETS):
        cmd += ["-A", APP_ASSETS]
    subprocess.run(cmd, check=True)

    app_r = open(os.path.join(app_r_dir, *APP_PACKAGE.split("."), "R.java"), encoding="utf-8").read()
    app_r = restore_lstar(re.sub(r'/\*.*?\*/', '', app_r, flags=re.S))
    app_r = "\n".join(l for l in app_r.splitlines() if l.strip())
    # Packages whose R the code names: imports of X.R, fully qualified X.R.type.name, and packages using R without an import.
    for dirpath, _, files in os.walk(STAGED):
        for f in files:
            if not f.endswith((".kt", ".java")):
                continue
            text = open(os.path.join(dirpath, f), encoding="utf-8", errors="replace").read()
            packages.update(re.findall(r'^import\s+([\w.]+)\.R\b', text, re.M))
            packages.update(p for p in re.findall(r'(?<![\w.])([a-z]\w*(?:\.[a-z]\w*)+)\.R\.[a-z]\w*\.', text)
                            if not p.startswith("android."))
            m = re.search(r'^package\s+([\w.]+)', text, re.M)
            if m and re.search(r'(?<![\w.])R\.[a-z]', text) and not re.search(r'^import\s+[\w.]+\.R\s*;?\s*$', text, re.M):
                packages.add(m.group(1))
    packages.add(APP_PACKAGE)
    for pkg in sorted(packages):
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w", encoding="utf-8").write(
            app_r.replace("package " + APP_PACKAGE + ";", "package " + pkg + ";", 1))

    compile_r(gen, classes)

    props = os.path.join(test_classes, "com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, "w") as p:
        p.write("android_merged_manifest=%s\n" % MANIFEST)
        p.write("android_resource_apk=%s\n" % apk)
        p.write("android_merged_assets=%s\n" % (APP_ASSETS if os.path.isdir(APP_ASSETS) else ""))
        p.write("android_custom_package=%s\n" % APP_PACKAGE)


def compile_r(gen, classes):
    """Compiles the R copies once into target/classes (javac inlines their ids: when R changes, rebuild all)."""
    sources = sorted(glob.glob(os.path.join(gen, "**/R.java"), recursive=True))
    stamp = os.path.join(TARGET, "generated-sources/r.stamp")
    digest = hashlib.sha1("".join(f + open(f).read() for f in sources).encode()).hexdigest()
    if os.path.exists(stamp) and open(stamp).read() == digest:
        return
    os.makedirs(classes, exist_ok=True)
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes] + sources, check=True)
    open(stamp, "w").write(digest)


def restore_lstar(r):
    """core's ColorStateListItem lists android:lStar, which framework-res 29 lacks: put it back in R."""
    m = re.search(r'public static final int\[\] ColorStateListItem = \{\s*([^}]*)\};', r)
    if not m or "ColorStateListItem_android_lStar" in r:
        return r
    ids = [x.strip() for x in m.group(1).split(",") if x.strip()]
    android = [x for x in ids if x.startswith("0x0101")]
    rest = ids[len(android):]
    new_ids = android + ["0x01010647"] + rest
    r = r.replace(m.group(0), "public static final int[] ColorStateListItem = {\n      %s\n    };" % ", ".join(new_ids))
    def shift(mm):
        idx = int(mm.group(2))
        return "%s = %d;" % (mm.group(1), idx + 1 if idx >= len(android) else idx)
    r = re.sub(r'(public static final int ColorStateListItem_(?!android_)\w+) = (\d+);', shift, r)
    return r.replace("public static final int ColorStateListItem_android_alpha",
                     "public static final int ColorStateListItem_android_lStar = %d;\n        public static final int ColorStateListItem_android_alpha" % len(android), 1)


if __name__ == "__main__":
    main()
