#!/usr/bin/env python3
"""Puts the AAR dependencies' classes into target/classes and builds the Android resources.

Run by Maven in generate-sources, after copy-dependencies has put the AARs into target/aar.
The AARs' resources are written for aapt2; aapt 1 reads them after the changes in fix_res.
"""
import os, re, shutil, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
PACKAGE = "com.jaltato.modbussid.truckhinomuatanberat"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# The stand-in in stubs/ takes the place of the package-private original.
REPLACED = "androidx/recyclerview/widget/FastScroller"


def unpack_classes(jar, classes):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith(".class") and not name.startswith(REPLACED):
                z.extract(name, classes)


def fix_res(res):
    for folder in os.listdir(res):
        level = re.search(r"-v(\d+)$", folder)
        if level and int(level.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, folder))
    macros = {}
    files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
    texts = {}
    for path in files:
        with open(path, encoding="utf-8") as f:
            text = f.read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value
        texts[path] = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    for path, text in texts.items():
        text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s*format="[^"]*"', "", m.group(0)), text)
        text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                      r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        if os.path.basename(os.path.dirname(path)).startswith("layout"):
            text = text.replace('="@id/', '="@+id/')
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)


def main():
    classes = os.path.join(TARGET, "classes")
    unpacked = os.path.join(TARGET, "aar-unpacked")
    generated = os.path.join(TARGET, "generated-sources", "r")
    for folder in (unpacked, generated):
        shutil.rmtree(folder, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(generated)
    res_folders, packages = [], []
    aars = os.path.join(TARGET, "aar")
    for aar in sorted(os.listdir(aars)):
        folder = os.path.join(unpacked, aar[:-4])
        with zipfile.ZipFile(os.path.join(aars, aar)) as z:
            z.extractall(folder)
        jars = [os.path.join(folder, "classes.jar")]
        libs = os.path.join(folder, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.isfile(jar):
                unpack_classes(jar, classes)
        res = os.path.join(folder, "res")
        if os.path.isdir(res):
            fix_res(res)
            res_folders += ["-S", res]
        r_txt = os.path.join(folder, "R.txt")
        if os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0:
            with open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8") as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay",
                    "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
                    "-S", os.path.join(ROOT, "src/main/res"), *res_folders,
                    "-I", FRAMEWORK, "-J", generated, "--extra-packages", ":".join(packages),
                    "-F", os.path.join(TARGET, "resources.ap_")], check=True)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n" % (
            os.path.join(ROOT, "src/main/AndroidManifest.xml"), os.path.join(TARGET, "resources.ap_"), PACKAGE))


if __name__ == "__main__":
    main()
